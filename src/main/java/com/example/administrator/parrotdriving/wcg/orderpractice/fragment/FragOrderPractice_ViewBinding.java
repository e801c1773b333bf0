/*
 * Fills and clears FragOrderPractice's three bound view fields for ButterKnife. The constructor
 * finds each view in the inflated layout, and unbind() nulls them again so the fragment's null
 * checks can detect a destroyed view.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.wj.refresh.PullRefreshLayout;

public class FragOrderPractice_ViewBinding implements Unbinder {
  private FragOrderPractice target;

  @UiThread
  public FragOrderPractice_ViewBinding(FragOrderPractice target, View source) {
    this.target = target;

    // A required lookup fails at once if an id is missing from the layout or the view has the
    // wrong type.
    target.fragOrderpracticeTxtitle = Utils.findRequiredViewAsType(source, R.id.frag_orderpractice_txtitle, "field 'fragOrderpracticeTxtitle'", TextView.class);
    target.fragOrderpracticeRc = Utils.findRequiredViewAsType(source, R.id.frag_orderpractice_rc, "field 'fragOrderpracticeRc'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragOrderPractice target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragOrderpracticeTxtitle = null;
    target.fragOrderpracticeRc = null;
    target.refreshLayout = null;
  }
}
