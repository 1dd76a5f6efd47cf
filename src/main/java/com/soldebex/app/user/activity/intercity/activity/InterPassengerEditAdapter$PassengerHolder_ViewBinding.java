/*
 * Connects one row view of the editable passenger list to its holder. The constructor looks up the
 * two text views and the check box by id and stores them on the holder. Clicks on the check box,
 * delete and edit views all go to the holder's single clickView handler through debouncing
 * listeners. unbind reverses this and may run only once per binding.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterPassengerEditAdapter$PassengerHolder_ViewBinding implements Unbinder {
  private InterPassengerEditAdapter.PassengerHolder target;

  private View ckPassengerView;

  private View delView;

  private View editView;

  public InterPassengerEditAdapter$PassengerHolder_ViewBinding(
      final InterPassengerEditAdapter.PassengerHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the row layout lacks the id or holds another view type, so
    // the layout and the holder fields must stay in step.
    target.passengerName = Utils.findRequiredViewAsType(source, R.id.passengerName, "field 'passengerName'", AppCompatTextView.class);
    target.passengerIdNo = Utils.findRequiredViewAsType(source, R.id.passengerIdNo, "field 'passengerIdNo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ck_passenger, "field 'ck_passenger' and method 'clickView'");
    target.ck_passenger = Utils.castView(view, R.id.ck_passenger, "field 'ck_passenger'", CheckBox.class);
    // The click-bound views are kept in fields so unbind can detach their listeners later.
    ckPassengerView = view;
    // One handler serves all three views, and clickView tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'clickView'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'clickView'");
    editView = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerName = null;
    target.passengerIdNo = null;
    target.ck_passenger = null;

    // Listeners are removed before the view references are dropped, so the rows no longer call
    // back into a released holder.
    ckPassengerView.setOnClickListener(null);
    ckPassengerView = null;
    delView.setOnClickListener(null);
    delView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
