/*
 * Connects AboutActvity's views to its fields and sends taps on six of them to the activity's
 * single onViewClicked(View), which receives the tapped view. Those six are the back icon, the
 * phone row, the privacy and preserve texts, the update row and wangxin. Each tapped view is also
 * kept here, so unbind can detach its listener after clearing the activity's fields. Every lookup
 * is required, so binding must follow setContentView, and unbind may run only once.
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
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds AboutActvity's views and routes its taps to onViewClicked.
 */
public class AboutActvity_ViewBinding implements Unbinder {
  private AboutActvity target;

  /**
   * These six hold the views that carry listeners; the wangxin view has no field on the activity,
   * so this is its only reference.
   */
  private View ivLeftView;
  private View edPhoneView;
  private View privacyView;
  private View preserveView;
  private View updataView;
  private View wangxinView;

  @UiThread
  public AboutActvity_ViewBinding(AboutActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActvity_ViewBinding(final AboutActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; castView then throws if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one click
    // runs, further clicks on any of these views are dropped until the main thread runs the posted
    // re-enable, so a fast double tap on the back icon calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.menber = Utils.findRequiredViewAsType(source, R.id.menber, "field 'menber'", AutoRelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_phone, "field 'edPhone' and method 'onViewClicked'");
    // edPhone is a whole layout row (AutoRelativeLayout), not a text field, so a tap anywhere on
    // the row counts.
    target.edPhone = Utils.castView(view, R.id.ed_phone, "field 'edPhone'", AutoRelativeLayout.class);
    edPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preserve, "field 'preserve' and method 'onViewClicked'");
    target.preserve = Utils.castView(view, R.id.preserve, "field 'preserve'", TextView.class);
    preserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = Utils.castView(view, R.id.updata, "field 'updata'", AutoRelativeLayout.class);
    updataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is wanted for wangxin, so its view is found but not cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.wangxin, "method 'onViewClicked'");
    wangxinView = view;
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
    AboutActvity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.menber = null;
    target.tvPhone = null;
    target.edPhone = null;
    target.version = null;
    target.privacy = null;
    target.preserve = null;
    target.updata = null;

    // Each of these view fields is set in the constructor, so none is null here. The listeners
    // hold the activity, so leaving them on the views would keep it reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    edPhoneView.setOnClickListener(null);
    edPhoneView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    preserveView.setOnClickListener(null);
    preserveView = null;
    updataView.setOnClickListener(null);
    updataView = null;
    wangxinView.setOnClickListener(null);
    wangxinView = null;
  }
}
