/*
 * Finds each of the trip detail screen's twenty-five views in a source view and stores it in the
 * matching activity field. The back icon, the phone icon and the pay button all send clicks to the
 * same onViewClicked, which has to tell them apart by view id. Every lookup uses the required
 * variants, so the layout must contain all these ids with matching view types. unbind nulls every
 * field, detaches the three listeners, and throws if it is called twice.
 */
package com.example.administrator.parrotdriving.tailored.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

public class JourneyDetailActivity_ViewBinding implements Unbinder {
  private JourneyDetailActivity target;

  /**
   * These three fields keep the clickable views apart from the activity's fields, so unbind can
   * still detach their listeners after those fields are nulled.
   */
  private View view2131230945;

  private View view2131231065;

  private View view2131231060;

  @UiThread
  public JourneyDetailActivity_ViewBinding(JourneyDetailActivity target) {
    // Binding against the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JourneyDetailActivity_ViewBinding(final JourneyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the plain view is needed for the listener; castView
    // then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    // Like the back icon, the phone icon gets its own debouncing listener that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", ImageView.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.ordernum, "field 'ordernum'", TextView.class);
    target.qibufei = Utils.findRequiredViewAsType(source, R.id.qibufei, "field 'qibufei'", TextView.class);
    target.lichengfei = Utils.findRequiredViewAsType(source, R.id.lichengfei, "field 'lichengfei'", TextView.class);
    target.shichangfei = Utils.findRequiredViewAsType(source, R.id.shichangfei, "field 'shichangfei'", TextView.class);
    target.changtufei = Utils.findRequiredViewAsType(source, R.id.changtufei, "field 'changtufei'", TextView.class);
    target.yejianfei = Utils.findRequiredViewAsType(source, R.id.yejianfei, "field 'yejianfei'", TextView.class);
    target.buchae = Utils.findRequiredViewAsType(source, R.id.buchae, "field 'buchae'", TextView.class);
    target.tingchefei = Utils.findRequiredViewAsType(source, R.id.tingchefei, "field 'tingchefei'", TextView.class);
    target.luqiaofei = Utils.findRequiredViewAsType(source, R.id.luqiaofei, "field 'luqiaofei'", TextView.class);
    target.qita = Utils.findRequiredViewAsType(source, R.id.qita, "field 'qita'", TextView.class);
    target.tuikuan = Utils.findRequiredViewAsType(source, R.id.tuikuan, "field 'tuikuan'", TextView.class);
    target.macthprice = Utils.findRequiredViewAsType(source, R.id.macthprice, "field 'macthprice'", TextView.class);
    target.orderdetail = Utils.findRequiredViewAsType(source, R.id.orderdetail, "field 'orderdetail'", TextView.class);
    target.zhekou = Utils.findRequiredViewAsType(source, R.id.zhekou, "field 'zhekou'", TextView.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", TextView.class);
    target.payprice = Utils.findRequiredViewAsType(source, R.id.payprice, "field 'payprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    // pay is cast to TextView, so the layout's pay view must be a TextView or a subclass of it.
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gaosufei is bound last, after pay; the order of lookups only decides which missing id is
    // reported first.
    target.gaosufei = Utils.findRequiredViewAsType(source, R.id.gaosufei, "field 'gaosufei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than running on a null
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.touxiang = null;
    target.name = null;
    target.level = null;
    target.carType = null;
    target.phone = null;
    target.ordernum = null;
    target.qibufei = null;
    target.lichengfei = null;
    target.shichangfei = null;
    target.changtufei = null;
    target.yejianfei = null;
    target.buchae = null;
    target.tingchefei = null;
    target.luqiaofei = null;
    target.qita = null;
    target.tuikuan = null;
    target.macthprice = null;
    target.orderdetail = null;
    target.zhekou = null;
    target.youhuiquan = null;
    target.payprice = null;
    target.pay = null;
    target.gaosufei = null;

    // Listeners are removed through the kept view references because the activity's own fields
    // were nulled above.
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
  }
}
