/*
 * Fills the six coupon row views of a CouponItemHolder from its item view and clears them again on
 * unbind. The constructor looks up each view by id and casts it, and unbind nulls the same fields
 * so the holder stops referencing them.
 */
package com.soldebex.app.user.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CouponDialog$CouponAdapter$CouponItemHolder_ViewBinding implements Unbinder {
  private CouponDialog.CouponAdapter.CouponItemHolder target;

  public CouponDialog$CouponAdapter$CouponItemHolder_ViewBinding(
      CouponDialog.CouponAdapter.CouponItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so the row layout must contain all six ids with these classes.
    target.tv_coupon_disc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_disc, "field 'tv_coupon_disc'", AppCompatTextView.class);
    target.tv_coupon_unit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unit, "field 'tv_coupon_unit'", AppCompatTextView.class);
    target.tv_coupon_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'", AppCompatTextView.class);
    target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", AppCompatTextView.class);
    target.tv_coupon_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tv_coupon_time'", AppCompatTextView.class);
    target.iv_coupon_type = Utils.findRequiredViewAsType(source, R.id.iv_coupon_type, "field 'iv_coupon_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponDialog.CouponAdapter.CouponItemHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon_disc = null;
    target.tv_coupon_unit = null;
    target.tv_coupon_desc = null;
    target.tv_coupon_title = null;
    target.tv_coupon_time = null;
    target.iv_coupon_type = null;
  }
}
