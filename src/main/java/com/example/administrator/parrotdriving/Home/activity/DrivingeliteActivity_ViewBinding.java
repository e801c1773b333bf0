/*
 * Connects each annotated view field of DrivingeliteActivity to its view in the layout, and clears
 * those fields again on unbind. The one-argument constructor searches the activity's window decor
 * view, so setContentView must already have run. Each lookup throws an exception naming the field
 * if the id is missing or the view has another type.
 */
package com.example.administrator.parrotdriving.Home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.wj.refresh.PullRefreshLayout;

public class DrivingeliteActivity_ViewBinding implements Unbinder {

  private DrivingeliteActivity target;

  @UiThread
  public DrivingeliteActivity_ViewBinding(
      DrivingeliteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingeliteActivity_ViewBinding(DrivingeliteActivity target,
      View source) {
    this.target = target;

    // The quoted description is what the exception message uses when this required view is absent
    // or has the wrong type.
    target.tvTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.manualPrice = Utils
        .findRequiredViewAsType(source, R.id.manual_price, "field 'manualPrice'", TextView.class);
    target.transmissionPrice = Utils
        .findRequiredViewAsType(source, R.id.transmission_price, "field 'transmissionPrice'",
            TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.carType = Utils
        .findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.demand = Utils.findRequiredViewAsType(source, R.id.demand, "field 'demand'", TextView.class);
    target.drivingTime = Utils
        .findRequiredViewAsType(source, R.id.driving_time, "field 'drivingTime'", TextView.class);
    target.cultivateTime = Utils
        .findRequiredViewAsType(source, R.id.cultivate_time, "field 'cultivateTime'",
            TextView.class);
    target.btnSign = Utils
        .findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivBanner = Utils
        .findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.refreshLayout = Utils
        .findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
            PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works once per binding. target is cleared first, so a second call throws instead of running
    // again. Every bound field is then set to null, so the activity no longer holds references to
    // its views.
    DrivingeliteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.manualPrice = null;
    target.transmissionPrice = null;
    target.num = null;
    target.carType = null;
    target.demand = null;
    target.drivingTime = null;
    target.cultivateTime = null;
    target.btnSign = null;
    target.ivLeft = null;
    target.ivBanner = null;
    target.refreshLayout = null;
  }
}
