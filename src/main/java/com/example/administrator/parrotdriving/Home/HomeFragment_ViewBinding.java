/*
 * Connects a home fragment to its layout. The constructor looks up each view by id under the given
 * root and stores it in the fragment's matching field. Four of those views also get a click
 * listener that forwards to the fragment's onViewClicked. unbind undoes both steps and may run
 * only once per binding.
 */
package com.example.administrator.parrotdriving.Home;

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
import com.github.wanglu1209.bannerlibrary.Banner;
import com.wj.refresh.PullRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and cleared first in unbind, which uses its null state to
   * reject a second call.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View ivServeView;

  private View tvPhoneView;

  private View phoneView;

  private View lookMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    View view;
    // Clickable views are first found as a plain View so that one reference can be stored for
    // unbind, cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_serve, "field 'ivServe' and method 'onViewClicked'");
    target.ivServe = Utils.castView(view, R.id.iv_serve, "field 'ivServe'", ImageView.class);
    ivServeView = view;
    // The debouncing listener suppresses repeat clicks that arrive before the previous one has
    // been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked must tell the views apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.ivJy = Utils.findRequiredViewAsType(source, R.id.iv_jy, "field 'ivJy'", ImageView.class);
    target.tvJy1 = Utils.findRequiredViewAsType(source, R.id.tv_jy1, "field 'tvJy1'", TextView.class);
    target.tvJy2 = Utils.findRequiredViewAsType(source, R.id.tv_jy2, "field 'tvJy2'", TextView.class);
    target.startLearn = Utils.findRequiredViewAsType(source, R.id.start_learn, "field 'startLearn'", AutoLinearLayout.class);
    target.flowLearn = Utils.findRequiredViewAsType(source, R.id.flow_learn, "field 'flowLearn'", AutoLinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.applyLine = Utils.findRequiredViewAsType(source, R.id.apply_line, "field 'applyLine'", AutoRelativeLayout.class);
    target.dataTemplate = Utils.findRequiredViewAsType(source, R.id.data_template, "field 'dataTemplate'", AutoLinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", AutoRelativeLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIDP = Utils.findRequiredViewAsType(source, R.id.iv_IDP, "field 'ivIDP'", ImageView.class);
    target.ivARentA = Utils.findRequiredViewAsType(source, R.id.iv_ARentA, "field 'ivARentA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.look_more, "field 'lookMore' and method 'onViewClicked'");
    target.lookMore = Utils.castView(view, R.id.look_more, "field 'lookMore'", TextView.class);
    lookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RecyclerView.class);
    target.meal = Utils.findRequiredViewAsType(source, R.id.meal, "field 'meal'", AutoRelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    // The field name and the id differ here: bannervv is bound to R.id.banners.
    target.bannervv = Utils.findRequiredViewAsType(source, R.id.banners, "field 'bannervv'", Banner.class);
    // A second Banner, bound separately from bannervv.
    target.chargeLearn = Utils.findRequiredViewAsType(source, R.id.charge_learn, "field 'chargeLearn'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.ivServe = null;
    target.ivJy = null;
    target.tvJy1 = null;
    target.tvJy2 = null;
    target.startLearn = null;
    target.flowLearn = null;
    target.tv1 = null;
    target.applyLine = null;
    target.dataTemplate = null;
    target.tv2 = null;
    target.tvPhone = null;
    target.phone = null;
    target.ivIDP = null;
    target.ivARentA = null;
    target.lookMore = null;
    target.rcHome = null;
    target.meal = null;
    target.refreshLayout = null;
    target.bannervv = null;
    target.chargeLearn = null;

    // Each anonymous listener captures the final target, so removing it stops these views from
    // keeping the fragment reachable after unbind.
    ivServeView.setOnClickListener(null);
    ivServeView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    lookMoreView.setOnClickListener(null);
    lookMoreView = null;
  }
}
