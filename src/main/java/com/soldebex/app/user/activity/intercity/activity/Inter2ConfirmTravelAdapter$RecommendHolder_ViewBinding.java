/*
 * Connects a RecommendHolder's fields to the views of its row and later releases them. The
 * constructor finds each view by id inside the row view and assigns it to the matching holder
 * field, and unbind clears the same fields. The ids match NormalListHolder's binding because the
 * adapter inflates item_inter2_conifrm_recommend for both holder types. ButterKnife.bind in the
 * holder's constructor creates this object.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class Inter2ConfirmTravelAdapter$RecommendHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled, or null once unbind has run.
   */
  private Inter2ConfirmTravelAdapter.RecommendHolder target;

  @UiThread
  public Inter2ConfirmTravelAdapter$RecommendHolder_ViewBinding(
      Inter2ConfirmTravelAdapter.RecommendHolder target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException, with the field description in its message, if
    // source has no view with this id or the view is not an ImageView. Every view here is
    // required, so a layout without one of them fails as soon as the holder is created.
    target.img_jian = Utils.findRequiredViewAsType(source, R.id.img_jian, "field 'img_jian'", ImageView.class);
    target.tv_jian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tv_jian'", AppCompatTextView.class);
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", AppCompatTextView.class);
    target.inter2_timestart = Utils.findRequiredViewAsType(source, R.id.inter2_timestart, "field 'inter2_timestart'", AppCompatTextView.class);
    target.inter2_timesend = Utils.findRequiredViewAsType(source, R.id.inter2_timesend, "field 'inter2_timesend'", AppCompatTextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", AppCompatTextView.class);
    target.sendType_s = Utils.findRequiredViewAsType(source, R.id.sendType_s, "field 'sendType_s'", ImageView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", AppCompatTextView.class);
    target.sendType_e = Utils.findRequiredViewAsType(source, R.id.sendType_e, "field 'sendType_e'", ImageView.class);
    target.remaining_seats = Utils.findRequiredViewAsType(source, R.id.remaining_seats, "field 'remaining_seats'", AppCompatTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", AppCompatTextView.class);
    target.inter_driver_name = Utils.findRequiredViewAsType(source, R.id.inter_driver_name, "field 'inter_driver_name'", AppCompatTextView.class);
    target.inter_driver_pf = Utils.findRequiredViewAsType(source, R.id.inter_driver_pf, "field 'inter_driver_pf'", AppCompatTextView.class);
    target.inter_driver_car_brand = Utils.findRequiredViewAsType(source, R.id.inter_driver_car_brand, "field 'inter_driver_car_brand'", AppCompatTextView.class);
    // These two are bound as plain View because they only receive click listeners in
    // RecommendHolder.setData.
    target.place_an_order = Utils.findRequiredView(source, R.id.place_an_order, "field 'place_an_order'");
    target.linebtn = Utils.findRequiredView(source, R.id.linebtn, "field 'linebtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Inter2ConfirmTravelAdapter.RecommendHolder target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, RecommendHolder.setData would throw NullPointerException on its first field
    // access, so the holder must not be bound again.
    target.img_jian = null;
    target.tv_jian = null;
    target.start_date = null;
    target.inter2_timestart = null;
    target.inter2_timesend = null;
    target.from = null;
    target.sendType_s = null;
    target.to = null;
    target.sendType_e = null;
    target.remaining_seats = null;
    target.tv_price = null;
    target.inter_driver_name = null;
    target.inter_driver_pf = null;
    target.inter_driver_car_brand = null;
    target.place_an_order = null;
    target.linebtn = null;
  }
}
