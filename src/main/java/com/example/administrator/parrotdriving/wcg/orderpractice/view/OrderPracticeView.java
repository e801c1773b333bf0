/*
 * Interface through which callers get a view's RecyclerView and its OrderPracticepersenter
 * instance.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.view;

import android.support.v7.widget.RecyclerView;

import com.example.administrator.parrotdriving.wcg.orderpractice.persenter.OrderPracticepersenter;

public interface OrderPracticeView {
    public RecyclerView getrc();

    public OrderPracticepersenter getpersenter();
}
