/*
 * Binds CouponActivity's three view fields from the layout and sends clicks on coupon_look_ll to
 * viewOnClicked through a debouncing listener. The one-argument constructor binds against the
 * window's decor view, and unbind clears the fields and the listener.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Held separately so unbind can detach the click listener after the activity's field has been
   * nulled.
   */
  private View couponLookView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    // A missing id makes the required lookup throw, with the quoted text naming the field.
    target.lv_coupons = Utils.findRequiredViewAsType(source, R.id.lv_coupons, "field 'lv_coupons'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.coupon_look_ll, "field 'coupon_look_ll' and method 'viewOnClicked'");
    target.coupon_look_ll = Utils.castView(view, R.id.coupon_look_ll, "field 'coupon_look_ll'", LinearLayout.class);
    couponLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    target.ll_have_not = Utils.findRequiredViewAsType(source, R.id.ll_have_not, "field 'll_have_not'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_coupons = null;
    target.coupon_look_ll = null;
    target.ll_have_not = null;

    couponLookView.setOnClickListener(null);
    couponLookView = null;
  }
}
