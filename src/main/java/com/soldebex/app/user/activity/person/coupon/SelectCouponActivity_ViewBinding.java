/*
 * Binds SelectCouponActivity's empty-state layout and coupon list to its fields through
 * ButterKnife, looking each up by id in the given view, or in the window's decor view when only
 * the activity is passed. unbind clears both fields and the stored target, and calling it a second
 * time throws IllegalStateException.
 */
package com.soldebex.app.user.activity.person.coupon;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCouponActivity_ViewBinding(SelectCouponActivity target, View source) {
    this.target = target;

    target.ln_msg = Utils.findRequiredViewAsType(source, R.id.ll_have_not, "field 'ln_msg'", LinearLayout.class);
    target.list_coupon = Utils.findRequiredViewAsType(source, R.id.list_coupon, "field 'list_coupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ln_msg = null;
    target.list_coupon = null;
  }
}
