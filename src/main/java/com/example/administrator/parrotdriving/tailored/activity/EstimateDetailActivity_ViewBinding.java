/*
 * Looks up each view the estimate screen needs in a source view, stores it in the activity's
 * fields, and sends clicks on the back icon to the activity's onViewClicked. Every lookup uses the
 * required variants, so a layout missing any of these ids fails at bind time. unbind clears every
 * field and the click listener, and a second call throws.
 */
package com.example.administrator.parrotdriving.tailored.activity;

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

public class EstimateDetailActivity_ViewBinding implements Unbinder {
  private EstimateDetailActivity target;

  private View view2131230945;

  @UiThread
  public EstimateDetailActivity_ViewBinding(EstimateDetailActivity target) {
    // Using the window's decor view means setContentView must run before binding, as the
    // activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstimateDetailActivity_ViewBinding(final EstimateDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can still detach the listener after the activity's own field has been
    // cleared.
    view2131230945 = view;
    // The debouncing listener drops clicks that come in while the previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.esRy = Utils.findRequiredViewAsType(source, R.id.es_ry, "field 'esRy'", RecyclerView.class);
    target.macthprice = Utils.findRequiredViewAsType(source, R.id.macthprice, "field 'macthprice'", TextView.class);
    target.conponName = Utils.findRequiredViewAsType(source, R.id.conpon_name, "field 'conponName'", TextView.class);
    target.zhekou = Utils.findRequiredViewAsType(source, R.id.zhekou, "field 'zhekou'", TextView.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", TextView.class);
    target.payprice = Utils.findRequiredViewAsType(source, R.id.payprice, "field 'payprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstimateDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.esRy = null;
    target.macthprice = null;
    target.conponName = null;
    target.zhekou = null;
    target.youhuiquan = null;
    target.payprice = null;

    view2131230945.setOnClickListener(null);
    view2131230945 = null;
  }
}
