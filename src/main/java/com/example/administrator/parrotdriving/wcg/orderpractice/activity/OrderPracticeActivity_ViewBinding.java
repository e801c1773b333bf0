/*
 * Butter Knife binding for OrderPracticeActivity. It fills imgBack, rc and refreshLayout from the
 * layout and sends back-icon taps to target.onViewClicked(). That method takes no argument because
 * it serves a single view. unbind() clears the three fields and the listener, and throws if it is
 * called twice.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.wj.refresh.PullRefreshLayout;

public class OrderPracticeActivity_ViewBinding implements Unbinder {
  private OrderPracticeActivity target;

  /**
   * Held so that unbind() can detach the listener after the activity's field has been nulled.
   */
  private View viewImgBack;

  @UiThread
  public OrderPracticeActivity_ViewBinding(OrderPracticeActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPracticeActivity_ViewBinding(final OrderPracticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Debounced: a repeat tap before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Plain required lookups. A missing or mistyped view throws IllegalStateException after the
    // back icon has already been wired.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rc = null;
    target.refreshLayout = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
