/*
 * Connects InterTravelPassengerView's fields and close button to its layout. The constructor looks
 * up each required view by id, assigns it to the matching field, and wraps the close button in a
 * DebouncingOnClickListener that calls clickView. unbind clears those fields and the listener, and
 * a second call throws IllegalStateException.
 */
package com.soldebex.app.user.activity.intercity.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterTravelPassengerView_ViewBinding implements Unbinder {
  private InterTravelPassengerView target;

  private View btnCloseView;

  public InterTravelPassengerView_ViewBinding(InterTravelPassengerView target) {
    // Uses the target view itself as the root for the view lookups.
    this(target, target);
  }

  public InterTravelPassengerView_ViewBinding(final InterTravelPassengerView target, View view) {
    this.target = target;

    // The description strings name the field or method that a missing view belongs to when a
    // lookup fails.
    target.recycler_inter_passenger = Utils.findRequiredViewAsType(view, R.id.recycler_inter_passenger, "field 'recycler_inter_passenger'", RecyclerView.class);
    target.ln_bottom_seat = Utils.findRequiredViewAsType(view, R.id.ln_bottom_seat, "field 'ln_bottom_seat'", LinearLayout.class);
    target.ln_bottom = Utils.findRequiredViewAsType(view, R.id.ln_bottom, "field 'ln_bottom'", LinearLayout.class);
    View view2 = Utils.findRequiredView(view, R.id.btn_close, "method 'clickView'");
    btnCloseView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterTravelPassengerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.recycler_inter_passenger = null;
    target.ln_bottom_seat = null;
    target.ln_bottom = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
