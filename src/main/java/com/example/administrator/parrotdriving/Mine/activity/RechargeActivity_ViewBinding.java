/*
 * Butter Knife binding for RechargeActivity. The constructor finds eight required views, stores
 * them in the activity's fields and sends taps on six of them to the activity's single
 * onViewClicked through debounced listeners. Each clickable view is also held in a field here, so
 * unbind can detach its listener after nulling the activity's fields. unbind works once; a second
 * call throws.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds RechargeActivity's views and routes its taps to onViewClicked.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * One field per view that got a listener; unbind reads them to remove the listeners.
   */
  private View ivLeftView;
  private View cbWeixinView;
  private View weixinView;
  private View cbZhifubaoView;
  private View zhifubaoView;
  private View btnCommitView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Roots the lookup at the decor view, so setContentView must already have run. Any missing id
    // makes the lookup throw with the quoted field name.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field and method in the exception thrown when iv_left is absent.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Setting a click listener does not stop the CheckBox from toggling itself. The toggle happens
    // first, and then onViewClicked runs.
    view = Utils.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin' and method 'onViewClicked'");
    target.cbWeixin = Utils.castView(view, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
    cbWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The weixin row and its check box cb_weixin both reach onViewClicked, so either id may arrive
    // for the same choice.
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", AutoRelativeLayout.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cb_zhifubao and the zhifubao row pair up the same way as the weixin ones.
    view = Utils.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao' and method 'onViewClicked'");
    target.cbZhifubao = Utils.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'", CheckBox.class);
    cbZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubao, "field 'zhifubao' and method 'onViewClicked'");
    target.zhifubao = Utils.castView(view, R.id.zhifubao, "field 'zhifubao'", AutoRelativeLayout.class);
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ed_price is bound without a listener; reading it is up to the activity.
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    // Debouncing drops a tap that arrives before the main thread has handled the previous one, so
    // a quick double tap on btn_commit runs onViewClicked once.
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
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.cbWeixin = null;
    target.weixin = null;
    target.cbZhifubao = null;
    target.zhifubao = null;
    target.edPrice = null;
    target.btnCommit = null;

    // Listeners are removed after the activity's fields are nulled. This uses the views kept here,
    // because the activity's references are already gone.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    cbWeixinView.setOnClickListener(null);
    cbWeixinView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    cbZhifubaoView.setOnClickListener(null);
    cbZhifubaoView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
