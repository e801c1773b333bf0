/*
 * Connects a header row holder of PlaceDetailAdapter to its layout. The constructor looks up the
 * banner and three text views in the source view by id and stores them in the holder's fields;
 * each lookup fails if the id is absent or holds another view type. unbind nulls those fields and
 * the stored target, so it works once per binding, and a second call throws IllegalStateException.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.sivin.Banner;

public class PlaceDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private PlaceDetailAdapter.HeadViewHolder target;

  @UiThread
  public PlaceDetailAdapter$HeadViewHolder_ViewBinding(PlaceDetailAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", Banner.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'txAddress'", TextView.class);
    target.txCommend = Utils.findRequiredViewAsType(source, R.id.tx_commend, "field 'txCommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceDetailAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
    target.txName = null;
    target.txAddress = null;
    target.txCommend = null;
  }
}
