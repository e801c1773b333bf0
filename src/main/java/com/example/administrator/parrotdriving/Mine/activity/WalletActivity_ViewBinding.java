/*
 * Butter Knife binding for WalletActivity. The constructor finds eight required views and puts
 * them in the activity's fields. It routes taps on six of them (iv_left, iv_banner, tv_right,
 * recharge, embody, instructions) to one onViewClicked through debounced listeners. unbind nulls
 * the activity's fields, then detaches the listeners through the views held here; it may run only
 * once.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

/**
 * Binds WalletActivity's views and routes its taps to onViewClicked.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Kept only for unbind. Without them the listeners could not be removed once the activity's
   * fields are null.
   */
  private View ivLeftView;
  private View ivBannerView;
  private View tvRightView;
  private View rechargeView;
  private View embodyView;
  private View instructionsView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Needs the content view already set, because the required lookups throw on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // All six listeners call the same method, so onViewClicked must branch on p0's id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title and, below, tv_price get no listener; they are only stored.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_right is a TextView that becomes clickable through its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.embody, "field 'embody' and method 'onViewClicked'");
    target.embody = Utils.castView(view, R.id.embody, "field 'embody'", TextView.class);
    embodyView = view;
    // Each tap handler is a fresh DebouncingOnClickListener, but Butter Knife's debounce flag is
    // shared. So a tap on embody right after one on recharge is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instructions, "field 'instructions' and method 'onViewClicked'");
    target.instructions = Utils.castView(view, R.id.instructions, "field 'instructions'", TextView.class);
    instructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivBanner = null;
    target.tvPrice = null;
    target.tvRight = null;
    target.recharge = null;
    target.embody = null;
    target.instructions = null;

    // The views are released after their listeners are cleared, so this binding holds no view
    // references afterwards.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    embodyView.setOnClickListener(null);
    embodyView = null;
    instructionsView.setOnClickListener(null);
    instructionsView = null;
  }
}
