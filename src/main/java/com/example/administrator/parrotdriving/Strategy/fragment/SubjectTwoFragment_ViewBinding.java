/*
 * Assigns SubjectTwoFragment's four view fields from the inflated layout by id, and nulls them on
 * unbind. The constructor runs inside ButterKnife.bind, and unbind is allowed only once.
 */
package com.example.administrator.parrotdriving.Strategy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SubjectTwoFragment_ViewBinding implements Unbinder {
  private SubjectTwoFragment target;

  @UiThread
  public SubjectTwoFragment_ViewBinding(SubjectTwoFragment target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException, naming the field, when the id is missing or the
    // view has the wrong class.
    target.rcStwo = Utils.findRequiredViewAsType(source, R.id.rc_stwo, "field 'rcStwo'", RecyclerView.class);
    target.rcVideo = Utils.findRequiredViewAsType(source, R.id.rc_video, "field 'rcVideo'", RecyclerView.class);
    target.gauge = Utils.findRequiredViewAsType(source, R.id.gauge, "field 'gauge'", AutoRelativeLayout.class);
    target.skill = Utils.findRequiredViewAsType(source, R.id.skill, "field 'skill'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTwoFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcStwo = null;
    target.rcVideo = null;
    target.gauge = null;
    target.skill = null;
  }
}
