package com.example.administrator.parrotdriving.View.coverflow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView showing its items as a cover-flow: cards half the list's width, the one in the
 * middle full size, and a fling or drag always comes to rest with a card in the middle.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private CoverFlowLayoutManger layoutManger;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManger = new CoverFlowLayoutManger(context);
        setLayoutManager(layoutManger);
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A quarter of the width on each side lets the first and the last card reach the middle.
        setPadding(w / 4, getPaddingTop(), w / 4, getPaddingBottom());
    }

    /**
     * With true, cards lose their colour towards grey the further they are from the middle.
     */
    public void setGreyItem(boolean greyItem) {
        layoutManger.setGreyItem(greyItem);
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        layoutManger.setOnSelected(listener);
    }
}
