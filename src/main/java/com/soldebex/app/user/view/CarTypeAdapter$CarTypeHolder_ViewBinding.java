/*
 * Binds the views of one ordinary car-type row to the fields of a CarTypeHolder, and later clears
 * them. The constructor looks up each view by ID in the row's root view and requires that it
 * exists and has the stated type. unbind nulls the same fields, so the two lists must be kept in
 * step when a field is added or removed.
 */
package com.soldebex.app.user.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CarTypeAdapter$CarTypeHolder_ViewBinding implements Unbinder {
  private CarTypeAdapter.CarTypeHolder target;

  /**
   * Each lookup throws an exception naming the quoted field if source has no view with that ID or
   * if the view has another class.
   */
  public CarTypeAdapter$CarTypeHolder_ViewBinding(CarTypeAdapter.CarTypeHolder target,
      View source) {
    this.target = target;

    target.tv_car_type_name = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name, "field 'tv_car_type_name'", AppCompatTextView.class);
    target.ck_car_type = Utils.findRequiredViewAsType(source, R.id.ck_car_type, "field 'ck_car_type'", CheckBox.class);
    target.car_type_root = Utils.findRequiredViewAsType(source, R.id.car_type_root, "field 'car_type_root'", RelativeLayout.class);
    target.car_type_estimate = Utils.findRequiredViewAsType(source, R.id.car_type_estimate, "field 'car_type_estimate'", AppCompatTextView.class);
    target.car_type_ln_tip = Utils.findRequiredViewAsType(source, R.id.car_type_ln_tip, "field 'car_type_ln_tip'", ViewGroup.class);
    target.car_type_car_img = Utils.findRequiredViewAsType(source, R.id.car_type_car_img, "field 'car_type_car_img'", ImageView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    CarTypeAdapter.CarTypeHolder target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_type_name = null;
    target.ck_car_type = null;
    target.car_type_root = null;
    target.car_type_estimate = null;
    target.car_type_ln_tip = null;
    target.car_type_car_img = null;
    target.tv_discount = null;
    target.tip = null;
  }
}
