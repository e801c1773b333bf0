/*
 * Binds MarkDetailActviity's back arrow, title, cover-flow list and counter label from a view tree
 * into the activity's fields, and clears them in unbind(). The one-argument form searches the
 * window's decor view. unbind() may run once.
 */
package com.example.administrator.parrotdriving.Strategy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.View.coverflow.RecyclerCoverFlow;

public class MarkDetailActviity_ViewBinding implements Unbinder {
  private MarkDetailActviity target;

  @UiThread
  public MarkDetailActviity_ViewBinding(MarkDetailActviity target) {
    // The activity's content view must be set before this, since the decor view is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkDetailActviity_ViewBinding(MarkDetailActviity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rc_detail must be a RecyclerCoverFlow in the layout, or the typed lookup throws.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rc_detail, "field 'rcDetail'", RecyclerCoverFlow.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkDetailActviity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are released here; code running after unbind must not touch these fields.
    target.ivLeft = null;
    target.tvTitle = null;
    target.rcDetail = null;
    target.tvNum = null;
  }
}
