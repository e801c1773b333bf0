/*
 * Binds TeacherDeatilActivity's back icon, the two text actions txApprise and txOrderpractice, a
 * list and a pull-to-refresh layout. The three clickable views share one handler,
 * target.onViewClicked(View), which receives the tapped view and switches on its id. Every
 * listener is debounced, so a fast second tap on any of them is dropped. The list and the refresh
 * layout are plain required fields. unbind() nulls all five fields, then clears the three
 * listeners through the views kept here.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.activity;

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
import com.wj.refresh.PullRefreshLayout;

public class TeacherDeatilActivity_ViewBinding implements Unbinder {
  private TeacherDeatilActivity target;

  /**
   * Kept for unbind(). The list and refresh layout have no listener and so no entry.
   */
  private View viewImgBack;
  private View viewTxApprise;
  private View viewTxOrderpractice;

  @UiThread
  public TeacherDeatilActivity_ViewBinding(TeacherDeatilActivity target) {
    // Needs the content view already set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDeatilActivity_ViewBinding(final TeacherDeatilActivity target, View source) {
    this.target = target;

    View view;
    // img_back, tx_apprise and tx_orderpractice all reach the same onViewClicked(View), so the
    // view argument is the only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_apprise, "field 'txApprise' and method 'onViewClicked'");
    target.txApprise = Utils.castView(view, R.id.tx_apprise, "field 'txApprise'", TextView.class);
    viewTxApprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_orderpractice, "field 'txOrderpractice' and method 'onViewClicked'");
    target.txOrderpractice = Utils.castView(view, R.id.tx_orderpractice, "field 'txOrderpractice'", TextView.class);
    viewTxOrderpractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing list or refresh layout throws only after the three listeners are already attached.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDeatilActivity target = this.target;
    // Fails on a second call, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txApprise = null;
    target.txOrderpractice = null;
    target.rc = null;
    target.refreshLayout = null;

    // Removes the listeners that capture the activity, so the views stop calling onViewClicked
    // after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTxApprise.setOnClickListener(null);
    viewTxApprise = null;
    viewTxOrderpractice.setOnClickListener(null);
    viewTxOrderpractice = null;
  }
}
