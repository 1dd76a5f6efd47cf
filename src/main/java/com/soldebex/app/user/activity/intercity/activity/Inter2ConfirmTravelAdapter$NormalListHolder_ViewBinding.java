/*
 * Connects a NormalListHolder's fields to the views of its row and later releases them. The
 * constructor looks up each view by id inside the row view and stores it in the holder's field of
 * the same name. unbind clears those same fields. ButterKnife.bind in the holder's constructor
 * creates this object, so every field is filled before the holder's setData can run.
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

public class Inter2ConfirmTravelAdapter$NormalListHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private Inter2ConfirmTravelAdapter.NormalListHolder target;

  @UiThread
  public Inter2ConfirmTravelAdapter$NormalListHolder_ViewBinding(
      Inter2ConfirmTravelAdapter.NormalListHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, when the id is
    // absent from source or the view is not the requested class. A row layout missing one of these
    // ids therefore fails here, when the holder is created, rather than later during binding.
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
    // These two stay plain View because the holder only attaches click listeners to them, so a
    // view of any class with these ids is accepted.
    target.place_an_order = Utils.findRequiredView(source, R.id.place_an_order, "field 'place_an_order'");
    target.linebtn = Utils.findRequiredView(source, R.id.linebtn, "field 'linebtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Inter2ConfirmTravelAdapter.NormalListHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are null, any later setData call on this holder would throw
    // NullPointerException on its first field access.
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
