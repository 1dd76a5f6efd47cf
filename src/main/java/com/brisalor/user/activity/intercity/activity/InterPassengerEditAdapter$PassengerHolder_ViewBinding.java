/*
 * Binds a passenger row holder to its views: fills its name, ID number and checkbox fields and
 * sends clicks on the checkbox, delete and edit views to the holder's clickView. The clicked views
 * are kept in fields so unbind can remove their listeners, and unbind may run only once per
 * binding.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterPassengerEditAdapter$PassengerHolder_ViewBinding implements Unbinder {
  private InterPassengerEditAdapter.PassengerHolder target;

  /**
   * Keeps the checkbox view so unbind can detach its click listener; the next two fields do the
   * same for the delete and edit views.
   */
  private View view7f090104;

  private View view7f090144;

  private View view7f090166;

  public InterPassengerEditAdapter$PassengerHolder_ViewBinding(final InterPassengerEditAdapter.PassengerHolder target,
      View source) {
    this.target = target;

    View view;
    target.passengerName = Utils.findRequiredViewAsType(source, R.id.passengerName, "field 'passengerName'", AppCompatTextView.class);
    target.passengerIdNo = Utils.findRequiredViewAsType(source, R.id.passengerIdNo, "field 'passengerIdNo'", AppCompatTextView.class);
    // The checkbox is fetched once and used both as the holder's field and as a click source.
    view = Utils.findRequiredView(source, R.id.ck_passenger, "field 'ck_passenger' and method 'clickView'");
    target.ck_passenger = Utils.castView(view, R.id.ck_passenger, "field 'ck_passenger'", CheckBox.class);
    view7f090104 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed, so a rapid double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Delete and edit are click-only bindings with no holder field.
    view = Utils.findRequiredView(source, R.id.del, "method 'clickView'");
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'clickView'");
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterPassengerEditAdapter.PassengerHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerName = null;
    target.passengerIdNo = null;
    target.ck_passenger = null;

    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
  }
}
