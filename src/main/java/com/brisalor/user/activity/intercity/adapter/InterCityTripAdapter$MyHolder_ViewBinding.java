/*
 * Connects the five text views of a trip-list row (type, status, time, start and end address) to
 * the holder's fields, and nulls them on unbind. The ids differ from the field names: text_type
 * feeds tv_type, text_status feeds tv_status, and so on. A row layout missing any of these ids
 * fails when the binding is built.
 */
package com.brisalor.user.activity.intercity.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterCityTripAdapter$MyHolder_ViewBinding implements Unbinder {
  private InterCityTripAdapter.MyHolder target;

  public InterCityTripAdapter$MyHolder_ViewBinding(InterCityTripAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'tv_type'", AppCompatTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'tv_status'", AppCompatTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'tv_time'", AppCompatTextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'tv_start'", AppCompatTextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'tv_end'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InterCityTripAdapter.MyHolder target = this.target;
    // Throws if unbind runs twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_status = null;
    target.tv_time = null;
    target.tv_start = null;
    target.tv_end = null;
  }
}
