/*
 * Connects a teacher row holder of PlaceDetailAdapter to its layout. The constructor fetches ten
 * views from the source view by id and assigns them to the holder's package-visible fields: the
 * avatar, the name and project texts, five star images, an arrow, and the clickable row container.
 * Each lookup fails if the id is missing or the view has a different type. unbind undoes this
 * once, clearing every field it set.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

public class PlaceDetailAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PlaceDetailAdapter.ListViewHolder target;

  @UiThread
  public PlaceDetailAdapter$ListViewHolder_ViewBinding(PlaceDetailAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txProject = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'txProject'", TextView.class);
    // The five star views are filled later by the adapter from the teacher's level, counting from
    // the first image.
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'imgStar1'", ImageView.class);
    target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'imgStar2'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.img_star3, "field 'imgStar3'", ImageView.class);
    target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.img_star4, "field 'imgStar4'", ImageView.class);
    target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.img_star5, "field 'imgStar5'", ImageView.class);
    target.imgArrowgo = Utils.findRequiredViewAsType(source, R.id.img_arrowgo, "field 'imgArrowgo'", ImageView.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceDetailAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind hit the null check above and
    // throw, instead of running again.
    this.target = null;

    target.imgHead = null;
    target.txName = null;
    target.txProject = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.imgArrowgo = null;
    target.llTeacher = null;
  }
}
