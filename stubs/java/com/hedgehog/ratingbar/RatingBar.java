// Stand-in for the star rating view com.hedgehog.ratingbar.RatingBar: five stars drawn in a row; a touch
// on star n reports the half step n - 0.5 to the OnRatingChangeListener (the app's listeners round half
// steps up to whole stars); setStar(n) redraws with n stars lit without calling the listener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private static final int COUNT = 5;
    private final Paint lit = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int starSize;
    private float star;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view always draws five 32dp stars in fixed colours and reads nothing from attrs; the
        // real RatingBar takes starCount, starImageSize, starEmpty, starFill and similar layout
        // attributes.
        starSize = (int) (32 * context.getResources().getDisplayMetrics().density);
        lit.setColor(0xFFFFB300);
        dim.setColor(0xFFDDDDDD);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(starSize * COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        float touched = (float) Math.ceil((event.getX() - getPaddingLeft()) / starSize);
        float rating = Math.max(1, Math.min(COUNT, touched)) - 0.5f;
        if (rating != star) {
            star = rating;
            invalidate();
            if (listener != null) listener.onRatingChange(rating);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = starSize / 2f;
        float cy = getPaddingTop() + r;
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + i * starSize + r;
            Path p = starPath(cx, cy, r * 0.9f);
            canvas.drawPath(p, dim);
            if (star > i) {
                canvas.save();
                canvas.clipRect(cx - r, cy - r, cx - r + starSize * Math.min(1f, star - i), cy + r);
                canvas.drawPath(p, lit);
                canvas.restore();
            }
        }
    }

    private static Path starPath(float cx, float cy, float r) {
        Path p = new Path();
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 5 * k - Math.PI / 2;
            float rr = k % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (rr * Math.cos(a));
            float y = cy + (float) (rr * Math.sin(a));
            if (k == 0) p.moveTo(x, y);
            else p.lineTo(x, y);
        }
        p.close();
        return p;
    }
}
