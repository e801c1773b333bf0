/*
 * Binds the views of TailoredActivty's layout to the activity's fields and routes their clicks to
 * a single handler. The constructor looks up each view by resource ID, casts it to the field's
 * type and assigns it; 17 of them also get a debounced click listener that calls
 * target.onViewClicked with the clicked view. Those clickable views are kept in this object's own
 * fields so that unbind can later detach their listeners. unbind must be called at most once,
 * after which the activity's view fields are all null again.
 */
package com.example.administrator.parrotdriving.tailored;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.parrotdriving.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the returned instance and calls unbind
 * when its views are torn down.
 */
public class TailoredActivty_ViewBinding implements Unbinder {
  /**
   * The bound activity; set in the constructor and cleared first in unbind, which is how a
   * repeated unbind is detected.
   */
  private TailoredActivty target;

  /**
   * Each of these fields holds one view that received a click listener, so unbind can reach it
   * even after the target's fields are nulled.
   */
  private View ivLeftView;
  private View tvRightView;
  private View nowView;
  private View orderView;
  private View pickupView;
  private View dropoffView;
  private View shijianView;
  private View dingweiView;
  private View gowhereView;
  private View chengzuoView;
  private View chengzuo1View;
  private View oldpriceView;
  private View whereView;
  private View coponView;
  private View connameView;
  private View sjPhoneView;
  private View subscribeSjPhoneView;

  /**
   * Convenience form for an activity whose content view is set: searches the whole window decor
   * view, so it must run after setContentView or every required lookup fails.
   */
  @UiThread
  public TailoredActivty_ViewBinding(TailoredActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: findRequiredView throws if the ID is absent from source, and
   * the description string such as "field 'ivLeft'" is used in that exception's message so the
   * missing view can be traced.
   */
  @UiThread
  public TailoredActivty_ViewBinding(final TailoredActivty target, View source) {
    this.target = target;

    // Reused for each clickable view, because the view is needed both for the cast and for
    // attaching its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of view type fails
    // here at bind time rather than later at use.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept separately because target.ivLeft may be reassigned or nulled by the activity, while
    // unbind still needs this exact view.
    ivLeftView = view;
    // A DebouncingOnClickListener drops further clicks on any debounced view until its re-enable
    // post runs on the main thread, so a fast double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 17 clickable views call the same handler, so onViewClicked must tell them apart by
        // the clicked view, typically by its ID.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in a field
    // of this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map view is only bound here; nothing in this class touches its lifecycle, so the
    // activity must forward those calls itself.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // now and order follow the same pattern as ivLeft: bind, keep a reference, attach the shared
    // debounced handler.
    view = Utils.findRequiredView(source, R.id.now, "field 'now' and method 'onViewClicked'");
    target.now = Utils.castView(view, R.id.now, "field 'now'", TextView.class);
    nowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'onViewClicked'");
    target.order = Utils.castView(view, R.id.order, "field 'order'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pickup and dropoff are clickable text views routed to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.pickup, "field 'pickup' and method 'onViewClicked'");
    target.pickup = Utils.castView(view, R.id.pickup, "field 'pickup'", TextView.class);
    pickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dropoff, "field 'dropoff' and method 'onViewClicked'");
    target.dropoff = Utils.castView(view, R.id.dropoff, "field 'dropoff'", TextView.class);
    dropoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // flight is bound as an EditText, so the activity can read typed text from it, unlike the
    // plain text views.
    target.flight = Utils.findRequiredViewAsType(source, R.id.flight, "field 'flight'", EditText.class);
    target.hangban = Utils.findRequiredViewAsType(source, R.id.hangban, "field 'hangban'", AutoRelativeLayout.class);
    // findRequiredView without a type returns a plain View, so v1 is bound with no cast and cannot
    // fail on type.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    // shijian is a layout container made clickable as a whole, so taps on any of its children
    // without their own listener reach onViewClicked as shijian.
    view = Utils.findRequiredView(source, R.id.shijian, "field 'shijian' and method 'onViewClicked'");
    target.shijian = Utils.castView(view, R.id.shijian, "field 'shijian'", AutoRelativeLayout.class);
    shijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    // dingwei and gowhere are clickable linear layouts; the text views location and terminus
    // inside the same layout are bound separately without listeners.
    view = Utils.findRequiredView(source, R.id.dingwei, "field 'dingwei' and method 'onViewClicked'");
    target.dingwei = Utils.castView(view, R.id.dingwei, "field 'dingwei'", AutoLinearLayout.class);
    dingweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.terminus = Utils.findRequiredViewAsType(source, R.id.terminus, "field 'terminus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gowhere, "field 'gowhere' and method 'onViewClicked'");
    target.gowhere = Utils.castView(view, R.id.gowhere, "field 'gowhere'", AutoLinearLayout.class);
    gowhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next group is bound read-only; the activity can show or hide and fill these containers
    // and text views, but taps on them are not routed here.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", AutoLinearLayout.class);
    target.jiejiTv = Utils.findRequiredViewAsType(source, R.id.jieji_tv, "field 'jiejiTv'", TextView.class);
    target.jieji = Utils.findRequiredViewAsType(source, R.id.jieji, "field 'jieji'", AutoLinearLayout.class);
    target.songjiTime = Utils.findRequiredViewAsType(source, R.id.songji_time, "field 'songjiTime'", TextView.class);
    target.songjiRen = Utils.findRequiredViewAsType(source, R.id.songji_ren, "field 'songjiRen'", TextView.class);
    target.songji = Utils.findRequiredViewAsType(source, R.id.songji, "field 'songji'", AutoLinearLayout.class);
    target.chengzuoRen = Utils.findRequiredViewAsType(source, R.id.chengzuo_ren, "field 'chengzuoRen'", TextView.class);
    // chengzuo and chengzuo1 are two distinct clickable containers, each with its own listener and
    // reference field.
    view = Utils.findRequiredView(source, R.id.chengzuo, "field 'chengzuo' and method 'onViewClicked'");
    target.chengzuo = Utils.castView(view, R.id.chengzuo, "field 'chengzuo'", AutoLinearLayout.class);
    chengzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chengzuo1, "field 'chengzuo1' and method 'onViewClicked'");
    target.chengzuo1 = Utils.castView(view, R.id.chengzuo1, "field 'chengzuo1'", AutoLinearLayout.class);
    chengzuo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pirice carries no listener, while oldprice just below does, so only the second of the two
    // price text views reacts to taps.
    target.pirice = Utils.findRequiredViewAsType(source, R.id.pirice, "field 'pirice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oldprice, "field 'oldprice' and method 'onViewClicked'");
    target.oldprice = Utils.castView(view, R.id.oldprice, "field 'oldprice'", TextView.class);
    oldpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quanname = Utils.findRequiredViewAsType(source, R.id.quanname, "field 'quanname'", TextView.class);
    target.versionPrice = Utils.findRequiredViewAsType(source, R.id.version_price, "field 'versionPrice'", AutoLinearLayout.class);
    // where is a clickable text view; tnName and waiting after it are bound without listeners.
    view = Utils.findRequiredView(source, R.id.where, "field 'where' and method 'onViewClicked'");
    target.where = Utils.castView(view, R.id.where, "field 'where'", TextView.class);
    whereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tnName = Utils.findRequiredViewAsType(source, R.id.tn_name, "field 'tnName'", TextView.class);
    target.waiting = Utils.findRequiredViewAsType(source, R.id.waiting, "field 'waiting'", AutoRelativeLayout.class);
    // copon is a clickable image and conname a clickable container, both routed to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.copon, "field 'copon' and method 'onViewClicked'");
    target.copon = Utils.castView(view, R.id.copon, "field 'copon'", ImageView.class);
    coponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conname, "field 'conname' and method 'onViewClicked'");
    target.conname = Utils.castView(view, R.id.conname, "field 'conname'", AutoLinearLayout.class);
    connameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sj group of driver detail views is bound read-only except sjPhone, which gets a listener
    // below.
    target.sjTouxiang = Utils.findRequiredViewAsType(source, R.id.sj_touxiang, "field 'sjTouxiang'", ImageView.class);
    target.sjName = Utils.findRequiredViewAsType(source, R.id.sj_name, "field 'sjName'", TextView.class);
    target.sjLevel = Utils.findRequiredViewAsType(source, R.id.sj_level, "field 'sjLevel'", TextView.class);
    target.sjCarNum = Utils.findRequiredViewAsType(source, R.id.sj_car_num, "field 'sjCarNum'", TextView.class);
    target.sjCarName = Utils.findRequiredViewAsType(source, R.id.sj_car_name, "field 'sjCarName'", TextView.class);
    target.sjOrdernum = Utils.findRequiredViewAsType(source, R.id.sj_ordernum, "field 'sjOrdernum'", TextView.class);
    // sjPhone is an ImageView made clickable so a tap on it reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.sj_phone, "field 'sjPhone' and method 'onViewClicked'");
    target.sjPhone = Utils.castView(view, R.id.sj_phone, "field 'sjPhone'", ImageView.class);
    sjPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sjDetail and fragment are relative layout containers bound without listeners.
    target.sjDetail = Utils.findRequiredViewAsType(source, R.id.sj_detail, "field 'sjDetail'", AutoRelativeLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", AutoRelativeLayout.class);
    // The subscribe group mirrors the sj group with its own IDs, so both sets of views exist in
    // the layout at once and are bound independently.
    target.subscribeTime = Utils.findRequiredViewAsType(source, R.id.subscribe_time, "field 'subscribeTime'", TextView.class);
    target.subscribeQidian = Utils.findRequiredViewAsType(source, R.id.subscribe_qidian, "field 'subscribeQidian'", TextView.class);
    target.subscribeZhongdian = Utils.findRequiredViewAsType(source, R.id.subscribe_zhongdian, "field 'subscribeZhongdian'", TextView.class);
    target.subscribeWaite = Utils.findRequiredViewAsType(source, R.id.subscribe_waite, "field 'subscribeWaite'", AutoLinearLayout.class);
    target.subscribeReassign = Utils.findRequiredViewAsType(source, R.id.subscribe_reassign, "field 'subscribeReassign'", AutoLinearLayout.class);
    target.subscribeSjTouxiang = Utils.findRequiredViewAsType(source, R.id.subscribe_sj_touxiang, "field 'subscribeSjTouxiang'", ImageView.class);
    target.subscribeSjName = Utils.findRequiredViewAsType(source, R.id.subscribe_sj_name, "field 'subscribeSjName'", TextView.class);
    target.subscribeSjV1 = Utils.findRequiredViewAsType(source, R.id.subscribe_sj_v1, "field 'subscribeSjV1'", ImageView.class);
    target.subscribeSjLevel = Utils.findRequiredViewAsType(source, R.id.subscribe_sj_level, "field 'subscribeSjLevel'", TextView.class);
    target.subscribeSjCarNum = Utils.findRequiredViewAsType(source, R.id.subscribe_sj_car_num, "field 'subscribeSjCarNum'", TextView.class);
    target.subscribeSjCarName = Utils.findRequiredViewAsType(source, R.id.subscribe_sj_car_name, "field 'subscribeSjCarName'", TextView.class);
    target.subscribeSjOr = Utils.findRequiredViewAsType(source, R.id.subscribe_sj_or, "field 'subscribeSjOr'", TextView.class);
    target.subscribeSjOrdernum = Utils.findRequiredViewAsType(source, R.id.subscribe_sj_ordernum, "field 'subscribeSjOrdernum'", TextView.class);
    // subscribeSjPhone is the last clickable view; it is the seventeenth listener and matches the
    // last reference field cleared in unbind.
    view = Utils.findRequiredView(source, R.id.subscribe_sj_phone, "field 'subscribeSjPhone' and method 'onViewClicked'");
    target.subscribeSjPhone = Utils.castView(view, R.id.subscribe_sj_phone, "field 'subscribeSjPhone'", ImageView.class);
    subscribeSjPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The final three containers are bound read-only; any of these IDs missing from the layout
    // makes the whole constructor throw.
    target.subscribeSj = Utils.findRequiredViewAsType(source, R.id.subscribe_sj, "field 'subscribeSj'", AutoRelativeLayout.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", AutoLinearLayout.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", AutoLinearLayout.class);
  }

  /**
   * Releases the activity's view references and detaches every click listener attached in the
   * constructor; must be called on the main thread like the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the views are released.
    TailoredActivty target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target early means this binding no longer references the activity even if a later
    // line throws.
    this.target = null;

    // Nulls the 65 view fields in the same order the constructor assigned them, so the activity
    // holds no views after unbind.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mMapView = null;
    target.now = null;
    target.order = null;
    target.pickup = null;
    target.dropoff = null;
    target.iv2 = null;
    target.flight = null;
    target.hangban = null;
    target.v1 = null;
    target.iv1 = null;
    target.times = null;
    target.shijian = null;
    target.v2 = null;
    target.location = null;
    target.dingwei = null;
    target.v3 = null;
    target.terminus = null;
    target.gowhere = null;
    target.version = null;
    target.jiejiTv = null;
    target.jieji = null;
    target.songjiTime = null;
    target.songjiRen = null;
    target.songji = null;
    target.chengzuoRen = null;
    target.chengzuo = null;
    target.chengzuo1 = null;
    target.pirice = null;
    target.oldprice = null;
    target.quanname = null;
    target.versionPrice = null;
    target.where = null;
    target.tnName = null;
    target.waiting = null;
    target.copon = null;
    target.conname = null;
    target.sjTouxiang = null;
    target.sjName = null;
    target.sjLevel = null;
    target.sjCarNum = null;
    target.sjCarName = null;
    target.sjOrdernum = null;
    target.sjPhone = null;
    target.sjDetail = null;
    target.fragment = null;
    target.subscribeTime = null;
    // Nulling is by field only; the views themselves stay in the layout until the activity's
    // window is destroyed.
    target.subscribeQidian = null;
    target.subscribeZhongdian = null;
    target.subscribeWaite = null;
    target.subscribeReassign = null;
    target.subscribeSjTouxiang = null;
    target.subscribeSjName = null;
    target.subscribeSjV1 = null;
    target.subscribeSjLevel = null;
    target.subscribeSjCarNum = null;
    target.subscribeSjCarName = null;
    target.subscribeSjOr = null;
    target.subscribeSjOrdernum = null;
    target.subscribeSjPhone = null;
    target.subscribeSj = null;
    target.subscribe = null;
    // change was the last field assigned in the constructor, so after this line every bound field
    // of the target is null.
    target.change = null;

    // Each listener captures target, so clearing it breaks the link from the still-attached view
    // back to the activity.
    ivLeftView.setOnClickListener(null);
    // Then the stored reference is dropped, leaving this binding with no view or activity
    // references.
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    nowView.setOnClickListener(null);
    nowView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    pickupView.setOnClickListener(null);
    pickupView = null;
    dropoffView.setOnClickListener(null);
    dropoffView = null;
    shijianView.setOnClickListener(null);
    shijianView = null;
    dingweiView.setOnClickListener(null);
    dingweiView = null;
    gowhereView.setOnClickListener(null);
    gowhereView = null;
    chengzuoView.setOnClickListener(null);
    chengzuoView = null;
    chengzuo1View.setOnClickListener(null);
    chengzuo1View = null;
    oldpriceView.setOnClickListener(null);
    oldpriceView = null;
    whereView.setOnClickListener(null);
    whereView = null;
    coponView.setOnClickListener(null);
    coponView = null;
    connameView.setOnClickListener(null);
    connameView = null;
    sjPhoneView.setOnClickListener(null);
    sjPhoneView = null;
    // Same two steps for the last clickable view; all 17 stored references are cleared by the end
    // of unbind.
    subscribeSjPhoneView.setOnClickListener(null);
    subscribeSjPhoneView = null;
  }
}
