/*
 * Connects a PassengerHolder to its item view. The constructor looks up the name, ID-number and
 * delete views by id and stores them in the holder's fields, and unbind later clears them. Each
 * lookup throws an exception naming the field if the view is absent from the layout.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterPassengerShowAdapter$PassengerHolder_ViewBinding implements Unbinder {
  private InterPassengerShowAdapter.PassengerHolder target;

  private View delPassengerView;

  public InterPassengerShowAdapter$PassengerHolder_ViewBinding(
      final InterPassengerShowAdapter.PassengerHolder target, View source) {
    this.target = target;

    View view;
    target.passengerName = Utils.findRequiredViewAsType(source, R.id.passengerName, "field 'passengerName'", AppCompatTextView.class);
    target.passengerIdNo = Utils.findRequiredViewAsType(source, R.id.passengerIdNo, "field 'passengerIdNo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.delPassenger, "field 'delPassenger' and method 'clickView'");
    target.delPassenger = view;
    delPassengerView = view;
    // Taps go through a debouncing listener, which drops further clicks until it re-enables, so a
    // quick double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterPassengerShowAdapter.PassengerHolder target = this.target;
    // A second unbind throws because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerName = null;
    target.passengerIdNo = null;
    target.delPassenger = null;

    delPassengerView.setOnClickListener(null);
    delPassengerView = null;
  }
}
