// Stand-in for the banner library's com.github.wanglu1209.bannerlibrary.Banner: a ViewPager showing the
// adapter's pages, a row of dots marking the current page, and optional auto play every setTime() ms.
package com.github.wanglu1209.bannerlibrary;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private int dotOff;
    private int dotOn;
    private int time = 3000;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            if (playing) postDelayed(this, time);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDots();
            }
        });
    }

    /** 0 left, 1 centre, 2 right. */
    public Banner setDotGravity(int gravity) {
        int h = gravity == 0 ? Gravity.LEFT : gravity == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | h;
        dots.requestLayout();
        return this;
    }

    public Banner setDot(int unselectedRes, int selectedRes) {
        dotOff = unselectedRes;
        dotOn = selectedRes;
        markDots();
        return this;
    }

    public Banner setAdapter(BannerPagerAdapter adapter) {
        pager.setAdapter(adapter);
        markDots();
        return this;
    }

    public Banner setTime(int millis) {
        time = millis;
        return this;
    }

    public Banner setOnItemClickListener(BannerPagerAdapter.onItemClickListener listener) {
        if (pager.getAdapter() != null) ((BannerPagerAdapter) pager.getAdapter()).clickListener = listener;
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        playing = true;
        postDelayed(next, time);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }

    private void markDots() {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        dots.removeAllViews();
        if (dotOff == 0 || count < 2) return;
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == pager.getCurrentItem() ? dotOn : dotOff);
            dot.setPadding(6, 6, 6, 6);
            dots.addView(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
