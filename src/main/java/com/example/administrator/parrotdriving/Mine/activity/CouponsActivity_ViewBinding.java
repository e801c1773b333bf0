/*
 * Butter Knife binding for CouponsActivity. The constructor finds five required views, stores them
 * in the activity and wires iv_left and iv_banner to onViewClicked through debounced listeners.
 * The two clickable views are also kept here so unbind can remove their listeners after clearing
 * the activity's fields. unbind may run only once.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.wj.refresh.PullRefreshLayout;

/**
 * Binds CouponsActivity's views and routes taps on the back arrow and banner to onViewClicked.
 */
public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  /**
   * Held only so unbind can detach the listener, since the activity's own field is nulled first.
   */
  private View ivLeftView;
  private View ivBannerView;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    this.target = target;

    View view;
    // Both taps reach the same onViewClicked, so the activity must tell them apart by the view's
    // id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has finished
    // with the previous one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, like tv_title and refresh_layout.
    target.rcCouponmm = Utils.findRequiredViewAsType(source, R.id.rc_couponmm, "field 'rcCouponmm'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.ivBanner = null;
    target.rcCouponmm = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
  }
}
