/*
 * Connects an OrderPracticeAdapter.ViewHolder to its row view. The constructor looks up the image
 * and three text views by id and stores them in the holder's fields, and unbind clears those
 * fields again and may run only once.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

public class OrderPracticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPracticeAdapter.ViewHolder target;

  @UiThread
  public OrderPracticeAdapter$ViewHolder_ViewBinding(OrderPracticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view with that id and class in the row layout; the string names the
    // holder field that the lookup fills.
    target.imgAreadetail = Utils.findRequiredViewAsType(source, R.id.img_areadetail, "field 'imgAreadetail'", ImageView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
    target.txAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'txAddress'", TextView.class);
    target.tx_far = Utils.findRequiredViewAsType(source, R.id.tx_far, "field 'tx_far'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPracticeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder fields drops its references to the row's views.
    target.imgAreadetail = null;
    target.txTitle = null;
    target.txAddress = null;
    target.tx_far = null;
  }
}
