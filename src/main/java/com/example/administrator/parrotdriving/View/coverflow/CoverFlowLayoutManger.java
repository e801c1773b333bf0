package com.example.administrator.parrotdriving.View.coverflow;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the cards out in one horizontal row and shrinks each card (and, with grey items on, fades
 * its colour to grey) the further it is from the middle. Reports the card nearest the middle each
 * time that card changes.
 */
public class CoverFlowLayoutManger extends LinearLayoutManager {
    private boolean greyItem;
    private OnSelected onSelected;
    private int selected = RecyclerView.NO_POSITION;

    public CoverFlowLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    void setGreyItem(boolean greyItem) {
        this.greyItem = greyItem;
        requestLayout();
    }

    void setOnSelected(OnSelected onSelected) {
        this.onSelected = onSelected;
        selected = RecyclerView.NO_POSITION;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transform();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transform();
        return scrolled;
    }

    private void transform() {
        float middle = getWidth() / 2f;
        float nearest = Float.MAX_VALUE;
        View centre = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - middle);
            float f = getWidth() == 0 ? 0 : Math.min(1f, distance / getWidth());
            child.setScaleX(1f - f * 0.4f);
            child.setScaleY(1f - f * 0.4f);
            if (greyItem) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(1f - f);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                child.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
            if (distance < nearest) {
                nearest = distance;
                centre = child;
            }
        }
        if (centre != null && getPosition(centre) != selected) {
            selected = getPosition(centre);
            if (onSelected != null) {
                onSelected.onItemSelected(selected);
            }
        }
    }

    /**
     * Told the zero-based position of the card that has come to the middle.
     */
    public interface OnSelected {
        void onItemSelected(int position);
    }
}
