/*
 * Fills an InterCityTripAdapter holder with the five text views of a trip row: type, status, time,
 * start and end. The view ids differ from the field names; for example, text_type feeds tv_type.
 * unbind releases them all and clears the target.
 */
package com.soldebex.app.user.activity.intercity.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterCityTripAdapter$MyHolder_ViewBinding implements Unbinder {
  private InterCityTripAdapter.MyHolder target;

  public InterCityTripAdapter$MyHolder_ViewBinding(InterCityTripAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception that is thrown when the text_type view
    // is missing or has another type.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'tv_type'", AppCompatTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'tv_status'", AppCompatTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'tv_time'", AppCompatTextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'tv_start'", AppCompatTextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'tv_end'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InterCityTripAdapter.MyHolder target = this.target;
    // Releasing twice throws because the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_status = null;
    target.tv_time = null;
    target.tv_start = null;
    target.tv_end = null;
  }
}
