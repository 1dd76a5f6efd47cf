/*
 * Connects TripBalanceActivity to its layout for the ButterKnife library. The constructor finds
 * each annotated view in the source view, casts it and stores it in the activity's field.
 * Clickable views get a debouncing listener that forwards to the activity's click or priceRule.
 * unbind clears those fields and listeners, and it can run only once per binding.
 */
package com.soldebex.app.user.activity.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.travel.view.SimpleBottom;

public class TripBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private TripBalanceActivity target;

  /**
   * The views that carry listeners are kept so unbind can detach them.
   */
  private View textButtonView;
  private View layCouponsView;
  private View textContactView;
  private View textCompaintView;
  private View imgCouponView;
  private View layPriceRuleView;

  /**
   * Looks views up in the window's decor view, so it has to run after setContentView, as
   * TripBalanceActivity.onCreate does.
   */
  public TripBalanceActivity_ViewBinding(TripBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TripBalanceActivity_ViewBinding(final TripBalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the quoted text names the
    // field in that error.
    target.lay_change_pirce = Utils.findRequiredView(source, R.id.lay_change_pirce, "field 'lay_change_pirce'");
    target.text_change_price_val = Utils.findRequiredViewAsType(source, R.id.text_change_price_val, "field 'text_change_price_val'", AppCompatTextView.class);
    target.contact_service = Utils.findRequiredViewAsType(source, R.id.contact_service, "field 'contact_service'", SimpleBottom.class);
    target.text_start = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'text_start'", AppCompatTextView.class);
    target.text_end = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'text_end'", AppCompatTextView.class);
    target.text_cost = Utils.findRequiredViewAsType(source, R.id.text_cost, "field 'text_cost'", AppCompatTextView.class);
    target.text_coupon = Utils.findRequiredViewAsType(source, R.id.text_coupon, "field 'text_coupon'", AppCompatTextView.class);
    target.text_pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'text_pay'", AppCompatTextView.class);
    // The same view object is used as the field and as the click source, and it is kept in
    // textButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.text_button, "field 'text_button' and method 'click'");
    target.text_button = Utils.castView(view, R.id.text_button, "field 'text_button'", AppCompatTextView.class);
    textButtonView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to click, so a double
    // tap on pay does not open PayActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.text_start_time = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'text_start_time'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_coupons, "field 'lay_coupons' and method 'click'");
    target.lay_coupons = Utils.castView(view, R.id.lay_coupons, "field 'lay_coupons'", LinearLayout.class);
    layCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_contact, "field 'text_contact' and method 'click'");
    target.text_contact = Utils.castView(view, R.id.text_contact, "field 'text_contact'", AppCompatTextView.class);
    textContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_compaint, "field 'text_compaint' and method 'click'");
    target.text_compaint = Utils.castView(view, R.id.text_compaint, "field 'text_compaint'", AppCompatTextView.class);
    textCompaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_coupon, "field 'img_coupon' and method 'click'");
    target.img_coupon = Utils.castView(view, R.id.img_coupon, "field 'img_coupon'", ImageView.class);
    imgCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.recycle_trip_blance = Utils.findRequiredViewAsType(source, R.id.recycle_trip_blance, "field 'recycle_trip_blance'", RecyclerView.class);
    // lay_price_rule has no field in the activity; only its click is bound, to priceRule.
    view = Utils.findRequiredView(source, R.id.lay_price_rule, "method 'priceRule'");
    layPriceRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.priceRule();
      }
    });
  }

  @Override
  public void unbind() {
    TripBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching released views.
    this.target = null;

    target.lay_change_pirce = null;
    target.text_change_price_val = null;
    target.contact_service = null;
    target.text_start = null;
    target.text_end = null;
    target.text_cost = null;
    target.text_coupon = null;
    target.text_pay = null;
    target.text_button = null;
    target.text_start_time = null;
    target.lay_coupons = null;
    target.text_contact = null;
    target.text_compaint = null;
    target.img_coupon = null;
    target.recycle_trip_blance = null;

    // Detaching the listeners stops these views from holding the activity through their anonymous
    // click handlers.
    textButtonView.setOnClickListener(null);
    textButtonView = null;
    layCouponsView.setOnClickListener(null);
    layCouponsView = null;
    textContactView.setOnClickListener(null);
    textContactView = null;
    textCompaintView.setOnClickListener(null);
    textCompaintView = null;
    imgCouponView.setOnClickListener(null);
    imgCouponView = null;
    layPriceRuleView.setOnClickListener(null);
    layPriceRuleView = null;
  }
}
