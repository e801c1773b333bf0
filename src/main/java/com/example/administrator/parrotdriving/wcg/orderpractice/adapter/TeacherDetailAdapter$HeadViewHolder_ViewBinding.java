/*
 * Wires each view field of TeacherDetailAdapter.HeadViewHolder to its widget in the head layout,
 * and later releases them. The constructor runs when ButterKnife.bind is called from the holder's
 * constructor. It looks up the photo, name, project, five star images, driving-age, comment and
 * five tag views by id. unbind nulls the same fields and may be called only once.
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

public class TeacherDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private TeacherDetailAdapter.HeadViewHolder target;

  @UiThread
  public TeacherDetailAdapter$HeadViewHolder_ViewBinding(TeacherDetailAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error. A layout missing any of
    // these fifteen ids therefore fails when the holder is created, not later when data is bound.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txProject = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'txProject'", TextView.class);
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'imgStar1'", ImageView.class);
    target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'imgStar2'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.img_star3, "field 'imgStar3'", ImageView.class);
    target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.img_star4, "field 'imgStar4'", ImageView.class);
    target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.img_star5, "field 'imgStar5'", ImageView.class);
    target.txDriverage = Utils.findRequiredViewAsType(source, R.id.tx_driverage, "field 'txDriverage'", TextView.class);
    target.txCommend = Utils.findRequiredViewAsType(source, R.id.tx_commend, "field 'txCommend'", TextView.class);
    target.txTag1 = Utils.findRequiredViewAsType(source, R.id.tx_tag1, "field 'txTag1'", TextView.class);
    target.txTag2 = Utils.findRequiredViewAsType(source, R.id.tx_tag2, "field 'txTag2'", TextView.class);
    target.txTag3 = Utils.findRequiredViewAsType(source, R.id.tx_tag3, "field 'txTag3'", TextView.class);
    target.txTag4 = Utils.findRequiredViewAsType(source, R.id.tx_tag4, "field 'txTag4'", TextView.class);
    target.txTag5 = Utils.findRequiredViewAsType(source, R.id.tx_tag5, "field 'txTag5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailAdapter.HeadViewHolder target = this.target;
    // Clearing the target before the fields means a repeated unbind throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the widget references lets the views be collected even while this binding object is
    // still referenced.
    target.imgHead = null;
    target.txName = null;
    target.txProject = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.txDriverage = null;
    target.txCommend = null;
    target.txTag1 = null;
    target.txTag2 = null;
    target.txTag3 = null;
    target.txTag4 = null;
    target.txTag5 = null;
  }
}
