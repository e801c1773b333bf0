/*
 * Finds the departure-search screen's views in a root view, stores them in the activity's fields
 * and attaches click listeners to two of them; unbind reverses both steps. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set when it runs. Both clickable views call the same onViewClicked, so the activity
 * must tell them apart by the view it receives. unbind can run only once, because it clears target
 * and then checks it.
 */
package com.example.administrator.parrotdriving.tailored.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * Binds SerchDepartureActvity's views and routes the back button and the city row to onViewClicked.
 */
public class SerchDepartureActvity_ViewBinding implements Unbinder {
  private SerchDepartureActvity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's own fields have been
   * nulled.
   */
  private View ivLeftView;
  private View m1View;

  @UiThread
  public SerchDepartureActvity_ViewBinding(SerchDepartureActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerchDepartureActvity_ViewBinding(final SerchDepartureActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A debounced listener drops a click that arrives right after another, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m1, "field 'm1' and method 'onViewClicked'");
    target.m1 = Utils.castView(view, R.id.m1, "field 'm1'", AutoLinearLayout.class);
    m1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flight = Utils.findRequiredViewAsType(source, R.id.flight, "field 'flight'", EditText.class);
    target.rlAdress = Utils.findRequiredViewAsType(source, R.id.rl_adress, "field 'rlAdress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerchDepartureActvity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.map = null;
    target.city = null;
    target.m1 = null;
    target.flight = null;
    target.rlAdress = null;

    // The listener is removed through the saved view because target.m1 and target.ivLeft are
    // already null at this point.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    m1View.setOnClickListener(null);
    m1View = null;
  }
}
