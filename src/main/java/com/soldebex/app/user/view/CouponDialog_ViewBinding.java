/*
 * Connects CouponDialog's six annotated view fields to the inflated dialog view and routes taps on
 * the cancel image to clickView, and unbind undoes both. The cancel view is kept in a field so
 * unbind can remove its listener after the target fields are cleared.
 */
package com.soldebex.app.user.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View imgCouponCancelView;

  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and clickView, since this one view serves both. A
    // missing id throws here, before any field is assigned.
    view = Utils.findRequiredView(source, R.id.img_coupon_cancel, "field 'img_coupon_cancel' and method 'clickView'");
    target.img_coupon_cancel = Utils.castView(view, R.id.img_coupon_cancel, "field 'img_coupon_cancel'", ImageView.class);
    imgCouponCancelView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap
    // reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.img_coupon_up = Utils.findRequiredViewAsType(source, R.id.img_coupon_up, "field 'img_coupon_up'", ImageView.class);
    target.recycler_coupon = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'recycler_coupon'", RecyclerView.class);
    target.img_coupon_down = Utils.findRequiredViewAsType(source, R.id.img_coupon_down, "field 'img_coupon_down'", ImageView.class);
    target.coupon_size_tip = Utils.findRequiredViewAsType(source, R.id.coupon_size_tip, "field 'coupon_size_tip'", AppCompatTextView.class);
    target.rl_coupon_root = Utils.findRequiredViewAsType(source, R.id.rl_coupon_root, "field 'rl_coupon_root'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CouponDialog target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_coupon_cancel = null;
    target.img_coupon_up = null;
    target.recycler_coupon = null;
    target.img_coupon_down = null;
    target.coupon_size_tip = null;
    target.rl_coupon_root = null;

    // Removing the listener stops later taps from reaching a dialog whose view fields are now
    // null.
    imgCouponCancelView.setOnClickListener(null);
    imgCouponCancelView = null;
  }
}
