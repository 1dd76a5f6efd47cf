/*
 * Connects one row view of the read-only passenger list to its holder. The two text views and the
 * delete view are looked up by id, and clicks on the delete view go to the holder's clickView
 * through a debouncing listener. unbind clears the holder fields and the listener and may run only
 * once.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterPassengerShowAdapter$PassengerHolder_ViewBinding implements Unbinder {
  private InterPassengerShowAdapter.PassengerHolder target;

  private View delPassengerView;

  public InterPassengerShowAdapter$PassengerHolder_ViewBinding(
      final InterPassengerShowAdapter.PassengerHolder target, View source) {
    this.target = target;

    View view;
    target.passengerName = Utils.findRequiredViewAsType(source, R.id.passengerName, "field 'passengerName'", AppCompatTextView.class);
    target.passengerIdNo = Utils.findRequiredViewAsType(source, R.id.passengerIdNo, "field 'passengerIdNo'", AppCompatTextView.class);
    // The delete view is stored on the holder for its visibility toggle and is also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.delPassenger, "field 'delPassenger' and method 'clickView'");
    target.delPassenger = view;
    delPassengerView = view;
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
    // Throws on a second call, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerName = null;
    target.passengerIdNo = null;
    target.delPassenger = null;

    // Detaching the listener stops later clicks from reaching the released holder.
    delPassengerView.setOnClickListener(null);
    delPassengerView = null;
  }
}
