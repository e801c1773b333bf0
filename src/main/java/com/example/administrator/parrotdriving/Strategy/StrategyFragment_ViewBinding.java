/*
 * Finds StrategyFragment's four tab labels and its ViewPager in the view passed in, and stores
 * them on the fragment; unbind() nulls them. There is only the two-argument constructor, so the
 * caller supplies the fragment's inflated view rather than a window.
 */
package com.example.administrator.parrotdriving.Strategy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

public class StrategyFragment_ViewBinding implements Unbinder {
  private StrategyFragment target;

  @UiThread
  public StrategyFragment_ViewBinding(StrategyFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws with the field's name, so layout and binding must
    // change together.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.vpStrategy = Utils.findRequiredViewAsType(source, R.id.vp_strategy, "field 'vpStrategy'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyFragment target = this.target;
    // Throws on a second unbind; a null target marks a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment drop its destroyed view tree while the fragment itself
    // lives on.
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.vpStrategy = null;
  }
}
