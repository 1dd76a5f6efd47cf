/*
 * Connects one coupon row to its child views. The constructor looks up each bound widget in the
 * row's view by id and stores it on the holder, and unbind clears those fields again. Each lookup
 * requires a view with that id and of the expected type, so a row layout lacking any of these ids
 * fails as soon as the binding is built. Unbind may run only once per binding.
 */
package com.brisalor.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haozhang.lib.SlantedTextView;
import com.brisalor.user.R;

public class CouponDialog$CouponAdapter$CouponItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CouponDialog.CouponAdapter.CouponItemHolder target;

  public CouponDialog$CouponAdapter$CouponItemHolder_ViewBinding(
      CouponDialog.CouponAdapter.CouponItemHolder target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name in its message when the id is missing
    // or the view has another type, instead of leaving the field null.
    target.item_coupon_bg = Utils.findRequiredViewAsType(source, R.id.item_coupon_bg, "field 'item_coupon_bg'", CouponItemBg.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.lay_item_click = Utils.findRequiredViewAsType(source, R.id.lay_item_click, "field 'lay_item_click'", LinearLayout.class);
    target.coupon_yuan = Utils.findRequiredViewAsType(source, R.id.coupon_yuan, "field 'coupon_yuan'", AppCompatTextView.class);
    target.coupon_money = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'coupon_money'", AppCompatTextView.class);
    target.coupon_type = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'coupon_type'", AppCompatTextView.class);
    target.coupon_time = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'coupon_time'", AppCompatTextView.class);
    target.coupon_rule = Utils.findRequiredViewAsType(source, R.id.coupon_rule, "field 'coupon_rule'", AppCompatTextView.class);
    target.coupon_rule_detail = Utils.findRequiredViewAsType(source, R.id.coupon_rule_detail, "field 'coupon_rule_detail'", AppCompatTextView.class);
    target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", SlantedTextView.class);
    target.coupon_zhe = Utils.findRequiredViewAsType(source, R.id.coupon_zhe, "field 'coupon_zhe'", AppCompatTextView.class);
    target.coupon_up = Utils.findRequiredViewAsType(source, R.id.coupon_up, "field 'coupon_up'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CouponDialog.CouponAdapter.CouponItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind reaches the exception above.
    this.target = null;

    // Resets every field bound in the constructor back to null.
    target.item_coupon_bg = null;
    target.img = null;
    target.lay_item_click = null;
    target.coupon_yuan = null;
    target.coupon_money = null;
    target.coupon_type = null;
    target.coupon_time = null;
    target.coupon_rule = null;
    target.coupon_rule_detail = null;
    target.text_type = null;
    target.coupon_zhe = null;
    target.coupon_up = null;
  }
}
