/*
 * Connects a main activity to its layout by looking up thirteen views by id and storing each in
 * the activity's matching field. unbind clears those fields again. No listeners are attached, so
 * unbind only nulls fields, and a second call throws.
 */
package com.example.administrator.parrotdriving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.View.NoScrollViewPager;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The view at vp_home must be a NoScrollViewPager, or the type check in the lookup throws.
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", NoScrollViewPager.class);
    target.ivApply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'ivApply'", ImageView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", AutoRelativeLayout.class);
    target.ivStrategy = Utils.findRequiredViewAsType(source, R.id.iv_strategy, "field 'ivStrategy'", ImageView.class);
    target.tvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
    target.strategy = Utils.findRequiredViewAsType(source, R.id.strategy, "field 'strategy'", AutoRelativeLayout.class);
    target.ivSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'ivSubscribe'", ImageView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", AutoRelativeLayout.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Rejects a second unbind before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHome = null;
    target.ivApply = null;
    target.tvApply = null;
    target.apply = null;
    target.ivStrategy = null;
    target.tvStrategy = null;
    target.strategy = null;
    target.ivSubscribe = null;
    target.tvSubscribe = null;
    target.subscribe = null;
    target.ivMine = null;
    target.tvMine = null;
    target.mine = null;
  }
}
