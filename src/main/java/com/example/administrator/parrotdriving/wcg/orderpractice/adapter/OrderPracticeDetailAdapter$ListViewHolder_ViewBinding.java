/*
 * Connects the four view fields of a course row holder to views found by id in its layout, as a
 * butterknife Unbinder, and unbind clears them again. unbind may run only once per instance,
 * because it throws once the stored holder is gone.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

public class OrderPracticeDetailAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private OrderPracticeDetailAdapter.ListViewHolder target;

  @UiThread
  public OrderPracticeDetailAdapter$ListViewHolder_ViewBinding(OrderPracticeDetailAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Same ids as the head row's time and project views, but looked up only inside this row's own
    // source view.
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    target.txProject = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'txProject'", TextView.class);
    target.txBtnsub = Utils.findRequiredViewAsType(source, R.id.tx_btnsub, "field 'txBtnsub'", TextView.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPracticeDetailAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTime = null;
    target.txProject = null;
    target.txBtnsub = null;
    target.llTeacher = null;
  }
}
