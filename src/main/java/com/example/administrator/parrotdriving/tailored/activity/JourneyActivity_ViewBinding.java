/*
 * Finds the back button, title, journey list and pull-to-refresh layout in a root view and stores
 * them in the activity's fields, then nulls them again on unbind. The back button also gets a
 * click listener that forwards to the activity's onViewClicked. The constructor must run before
 * unbind, and unbind may run only once.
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
import com.wj.refresh.PullRefreshLayout;

/**
 * Binds JourneyActivity's views and routes the back button to onViewClicked.
 */
public class JourneyActivity_ViewBinding implements Unbinder {
  private JourneyActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own ivLeft field is cleared.
   */
  private View ivLeftView;

  @UiThread
  public JourneyActivity_ViewBinding(JourneyActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JourneyActivity_ViewBinding(final JourneyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source holds no view with this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops repeat taps in quick succession, so one fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlJourney = Utils.findRequiredViewAsType(source, R.id.rl_journey, "field 'rlJourney'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rlJourney = null;
    target.refreshLayout = null;

    // Removing the listener stops the button from keeping the activity reachable through the
    // anonymous listener.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
