// Stand-in for the pull-to-refresh library's com.wj.refresh.PullRefreshLayout: a FrameLayout around the
// content. Dragging down when the content can't scroll up (or up when it can't scroll down) moves the
// content; released past a threshold it stays shifted and the listener is called, until onRefreshComplete().
package com.wj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PullRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener listener;
    private float downY;
    private float dragY;
    private boolean dragging;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or load: the content slides back into place. */
    public void onRefreshComplete() {
        View content = getContent();
        if (content != null) content.setTranslationY(0);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Whether v or any view inside it can still scroll in direction dir (-1 up, 1 down). */
    private static boolean canScroll(View v, int dir) {
        if (v.canScrollVertically(dir)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == VISIBLE && canScroll(g.getChildAt(i), dir)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || listener == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && !canScroll(content, -1)) || (dy < -touchSlop && !canScroll(content, 1))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || listener == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = ev.getY() - downY;
                content.setTranslationY(dragY / 2);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (dragY > threshold) {
                    content.setTranslationY(threshold / 2f);
                    listener.onPullDownRefresh();
                } else if (dragY < -threshold) {
                    content.setTranslationY(-threshold / 2f);
                    listener.onPullUpRefresh();
                } else {
                    content.setTranslationY(0);
                }
                dragY = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragY = 0;
                content.setTranslationY(0);
                return true;
            default:
                return true;
        }
    }
}
