/*
 * Binds the views of the taxi row layout to a CarTypeTaxiHolder and clears them again on unbind.
 * Several fields are filled from IDs whose names differ from the field names: car_type_car_img
 * comes from img_taxi, tv_car_type_name from type_name, ck_car_type from taxi_check, car_type_root
 * from layout_one_key_taxi and car_type_ln_tip from ln_price_tip. The taxi holder therefore uses
 * the same field names as the ordinary row.
 */
package com.soldebex.app.user.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CarTypeAdapter$CarTypeTaxiHolder_ViewBinding implements Unbinder {
  private CarTypeAdapter.CarTypeTaxiHolder target;

  public CarTypeAdapter$CarTypeTaxiHolder_ViewBinding(CarTypeAdapter.CarTypeTaxiHolder target,
      View source) {
    this.target = target;

    target.car_type_car_img = Utils.findRequiredViewAsType(source, R.id.img_taxi, "field 'car_type_car_img'", ImageView.class);
    target.tv_car_type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'tv_car_type_name'", AppCompatTextView.class);
    target.tv_taxi_discount = Utils.findRequiredViewAsType(source, R.id.tv_taxi_discount, "field 'tv_taxi_discount'", TextView.class);
    target.img_dabiao = Utils.findRequiredViewAsType(source, R.id.img_dabiao, "field 'img_dabiao'", ImageView.class);
    target.taxi_price = Utils.findRequiredViewAsType(source, R.id.taxi_price, "field 'taxi_price'", AppCompatTextView.class);
    target.ck_car_type = Utils.findRequiredViewAsType(source, R.id.taxi_check, "field 'ck_car_type'", CheckBox.class);
    target.car_type_root = Utils.findRequiredViewAsType(source, R.id.layout_one_key_taxi, "field 'car_type_root'", ViewGroup.class);
    target.car_type_ln_tip = Utils.findRequiredViewAsType(source, R.id.ln_price_tip, "field 'car_type_ln_tip'", ViewGroup.class);
    // Unlike the other lookups, this one only checks that the view exists and does not check its
    // class, because the field is declared as a plain View.
    target.img_price_tip = Utils.findRequiredView(source, R.id.img_price_tip, "field 'img_price_tip'");
    target.ln_dabiao = Utils.findRequiredViewAsType(source, R.id.ln_dabiao, "field 'ln_dabiao'", ViewGroup.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before this.target is cleared, so the fields can still be nulled
    // here while any repeat call finds null and throws.
    CarTypeAdapter.CarTypeTaxiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_type_car_img = null;
    target.tv_car_type_name = null;
    target.tv_taxi_discount = null;
    target.img_dabiao = null;
    target.taxi_price = null;
    target.ck_car_type = null;
    target.car_type_root = null;
    target.car_type_ln_tip = null;
    target.img_price_tip = null;
    target.ln_dabiao = null;
    target.tip = null;
  }
}
