/*
 * Wires TeacherAppriseActivity. txCommit and imgBack both forward the tapped view to
 * target.onViewClicked(View), which tells the two apart by id. etContent is bound as a plain
 * field. unbind() undoes this in two steps: it nulls the three fields first, then removes the two
 * listeners through the views held here.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

public class TeacherAppriseActivity_ViewBinding implements Unbinder {
  private TeacherAppriseActivity target;

  /**
   * Only clickable views are kept here; etContent has no listener to remove.
   */
  private View viewTxCommit;
  private View viewImgBack;

  @UiThread
  public TeacherAppriseActivity_ViewBinding(TeacherAppriseActivity target) {
    // Requires the content view to be set already, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAppriseActivity_ViewBinding(final TeacherAppriseActivity target, View source) {
    this.target = target;

    View view;
    // Binding stops with IllegalStateException at the first missing id. If imgBack is the missing
    // one, txCommit is already wired.
    view = Utils.findRequiredView(source, R.id.tx_commit, "field 'txCommit' and method 'onViewClicked'");
    target.txCommit = Utils.castView(view, R.id.tx_commit, "field 'txCommit'", TextView.class);
    viewTxCommit = view;
    // The debounce flag is shared, so a tap on the other icon at the same moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAppriseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCommit = null;
    target.imgBack = null;
    target.etContent = null;

    // Detaching the listeners releases their captured target, so the views no longer call into the
    // unbound activity.
    viewTxCommit.setOnClickListener(null);
    viewTxCommit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
