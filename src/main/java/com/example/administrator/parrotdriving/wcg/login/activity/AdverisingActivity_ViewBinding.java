/*
 * Finds the ad screen's image and skip label in a root view, stores them in the activity's fields
 * and attaches a debounced click listener to the label; unbind clears the fields and removes the
 * listener. The one-argument constructor reads the window's decor view, so setContentView must
 * have run before it. unbind nulls target first, so a second call throws.
 */
package com.example.administrator.parrotdriving.wcg.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

/**
 * Binds AdverisingActivity's ad image and its skip label; skip goes to target.onViewClicked(View).
 */
public class AdverisingActivity_ViewBinding implements Unbinder {
  private AdverisingActivity target;

  /**
   * Kept only so unbind can remove the skip label's listener after target.tiaoguo has been nulled.
   */
  private View viewTiaoguo;

  @UiThread
  public AdverisingActivity_ViewBinding(AdverisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdverisingActivity_ViewBinding(final AdverisingActivity target, View source) {
    this.target = target;

    View view;
    // The ad image is bound without a listener; findRequiredViewAsType throws if the id is missing
    // or the view is not an ImageView.
    target.ivDelet = Utils.findRequiredViewAsType(source, R.id.iv_delet, "field 'ivDelet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tiaoguo, "field 'tiaoguo' and method 'onViewClicked'");
    target.tiaoguo = Utils.castView(view, R.id.tiaoguo, "field 'tiaoguo'", TextView.class);
    viewTiaoguo = view;
    // Debounced, so a quick double tap on skip reaches onViewClicked only once.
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
    AdverisingActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelet = null;
    target.tiaoguo = null;

    // The listener is removed through the saved view, since the field was cleared just above.
    viewTiaoguo.setOnClickListener(null);
    viewTiaoguo = null;
  }
}
