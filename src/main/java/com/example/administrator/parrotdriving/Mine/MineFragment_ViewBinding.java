/*
 * Connects MineFragment's fields to views in its layout and routes taps on sixteen of those views
 * to the fragment's cilck method, under ButterKnife's Unbinder contract. The constructor looks up
 * each required view by id, casts it into the matching target field and attaches a debouncing
 * click listener. It also keeps each clickable view in a field here, so unbind can detach that
 * view's listener. unbind may run only once; it clears the target's fields and every listener the
 * constructor set.
 */
package com.example.administrator.parrotdriving.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.liji.circleimageview.CircleImageView;
import com.wj.refresh.PullRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Each of these keeps a view that received a listener, so unbind can remove the listener without
   * looking the view up again.
   */
  private View tvNameView;
  private View tvContentView;
  private View ivSeeView;
  private View eMailView;
  private View waltView;
  private View commentView;
  private View fulfillView;
  private View walletView;
  private View discountsView;
  private View ivShareView;
  private View shareView;
  private View ivOpinionView;
  private View opinionView;
  private View ivParrotView;
  private View parrotView;
  private View mTitleView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar gets a field only and no click listener.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
    // The view is found once and cast for the field, and the same uncast reference is reused for
    // the listener and the saved field.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'cilck'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a rapid
    // double tap reaches cilck once. The tapped view is passed through so that cilck can tell the
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'cilck'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'cilck'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    ivSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    // eMail, like ivSee, is cast to ImageView; an id whose view is of another type fails in
    // castView.
    view = Utils.findRequiredView(source, R.id.e_mail, "field 'eMail' and method 'cilck'");
    target.eMail = Utils.castView(view, R.id.e_mail, "field 'eMail'", ImageView.class);
    eMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    // Container rows are cast to AutoLinearLayout, so each field's declared type must match the
    // layout's real class.
    view = Utils.findRequiredView(source, R.id.walt, "field 'walt' and method 'cilck'");
    target.walt = Utils.castView(view, R.id.walt, "field 'walt'", AutoLinearLayout.class);
    waltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'cilck'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", AutoLinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fulfill, "field 'fulfill' and method 'cilck'");
    target.fulfill = Utils.castView(view, R.id.fulfill, "field 'fulfill'", AutoLinearLayout.class);
    fulfillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "field 'wallet' and method 'cilck'");
    target.wallet = Utils.castView(view, R.id.wallet, "field 'wallet'", AutoLinearLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discounts, "field 'discounts' and method 'cilck'");
    target.discounts = Utils.castView(view, R.id.discounts, "field 'discounts'", AutoLinearLayout.class);
    discountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'cilck'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    // share, opinion and parrot are AutoRelativeLayout, and each has a separate icon view with its
    // own listener, so the icon and the row each call cilck independently.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'cilck'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", AutoRelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_opinion, "field 'ivOpinion' and method 'cilck'");
    target.ivOpinion = Utils.castView(view, R.id.iv_opinion, "field 'ivOpinion'", ImageView.class);
    ivOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.opinion, "field 'opinion' and method 'cilck'");
    target.opinion = Utils.castView(view, R.id.opinion, "field 'opinion'", AutoRelativeLayout.class);
    opinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_parrot, "field 'ivParrot' and method 'cilck'");
    target.ivParrot = Utils.castView(view, R.id.iv_parrot, "field 'ivParrot'", ImageView.class);
    ivParrotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parrot, "field 'parrot' and method 'cilck'");
    target.parrot = Utils.castView(view, R.id.parrot, "field 'parrot'", AutoRelativeLayout.class);
    parrotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    // The pull-to-refresh layout, like the avatar, is bound without a click listener, so it has no
    // saved view field here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    // mTitle is bound last, and its listener is the last of the sixteen that unbind later removes.
    view = Utils.findRequiredView(source, R.id.m_title, "field 'mTitle' and method 'cilck'");
    target.mTitle = Utils.castView(view, R.id.m_title, "field 'mTitle'", ImageView.class);
    mTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still null its views.
    MineFragment target = this.target;
    // A second call finds target already null and throws, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen bound fields are nulled, including the two without listeners, so the fragment
    // holds no view references after unbind.
    target.ivTouxiang = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivSee = null;
    target.eMail = null;
    target.walt = null;
    target.comment = null;
    target.fulfill = null;
    target.wallet = null;
    target.discounts = null;
    target.ivShare = null;
    target.share = null;
    target.ivOpinion = null;
    target.opinion = null;
    target.ivParrot = null;
    target.parrot = null;
    target.refreshLayout = null;
    target.mTitle = null;

    // Each saved listener is detached before its reference is dropped. The anonymous listeners
    // hold target, so leaving them on the views would keep the fragment reachable from any view
    // that outlives it.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    ivSeeView.setOnClickListener(null);
    ivSeeView = null;
    eMailView.setOnClickListener(null);
    eMailView = null;
    waltView.setOnClickListener(null);
    waltView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    fulfillView.setOnClickListener(null);
    fulfillView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    discountsView.setOnClickListener(null);
    discountsView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    ivOpinionView.setOnClickListener(null);
    ivOpinionView = null;
    opinionView.setOnClickListener(null);
    opinionView = null;
    ivParrotView.setOnClickListener(null);
    ivParrotView = null;
    parrotView.setOnClickListener(null);
    parrotView = null;
    // mTitleView is the last of the sixteen, and after this the binding holds no views.
    mTitleView.setOnClickListener(null);
    mTitleView = null;
  }
}
