/*
 * Fills the four view fields of TeacherDetailAdapter.ListViewHolder (avatar, name, time and
 * content) from the evaluation row layout. unbind clears them again and may run only once.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

public class TeacherDetailAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private TeacherDetailAdapter.ListViewHolder target;

  @UiThread
  public TeacherDetailAdapter$ListViewHolder_ViewBinding(TeacherDetailAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or names a view of another class, so a row layout
    // lacking any of these ids fails when the holder is created.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    target.txContent = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind hit the check above.
    this.target = null;

    target.imgHead = null;
    target.txName = null;
    target.txTime = null;
    target.txContent = null;
  }
}
