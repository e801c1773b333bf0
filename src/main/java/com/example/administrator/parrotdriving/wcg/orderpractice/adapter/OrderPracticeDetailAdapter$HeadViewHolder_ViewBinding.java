/*
 * Connects the head row holder's view fields to views in its inflated layout and later releases
 * them, as a butterknife Unbinder. The constructor looks up each id in the given source view and
 * stores the result, cast to the field's type, on the holder. unbind then drops those references
 * again. The instance holds the holder reference between the two calls, and unbind may run only
 * once.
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
import com.example.administrator.parrotdriving.wcg.orderpractice.view.ExpandGridView;

public class OrderPracticeDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private OrderPracticeDetailAdapter.HeadViewHolder target;

  @UiThread
  public OrderPracticeDetailAdapter$HeadViewHolder_ViewBinding(OrderPracticeDetailAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an id missing from source, or a view of another type, makes the
    // call fail, and the quoted text names the field in that error.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txProject = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'txProject'", TextView.class);
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'imgStar1'", ImageView.class);
    target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'imgStar2'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.img_star3, "field 'imgStar3'", ImageView.class);
    target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.img_star4, "field 'imgStar4'", ImageView.class);
    target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.img_star5, "field 'imgStar5'", ImageView.class);
    target.txDriverage = Utils.findRequiredViewAsType(source, R.id.tx_driverage, "field 'txDriverage'", TextView.class);
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", ExpandGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPracticeDetailAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above instead of running
    // again.
    this.target = null;

    target.imgHead = null;
    target.txName = null;
    target.txProject = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.txDriverage = null;
    target.txTime = null;
    target.gridview = null;
  }
}
