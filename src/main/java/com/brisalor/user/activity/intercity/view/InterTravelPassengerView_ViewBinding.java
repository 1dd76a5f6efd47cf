/*
 * Binds InterTravelPassengerView's fields to views looked up by id in a source view, and forwards
 * close-button clicks through a debouncing listener to clickView. The one-argument constructor
 * uses the target itself as the source. unbind clears the fields and the listener, and throws if
 * it is called a second time.
 */
package com.brisalor.user.activity.intercity.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterTravelPassengerView_ViewBinding implements Unbinder {
  private InterTravelPassengerView target;

  /**
   * Kept so unbind can remove the close button's listener.
   */
  private View view2131296393;

  @UiThread
  public InterTravelPassengerView_ViewBinding(InterTravelPassengerView target) {
    this(target, target);
  }

  @UiThread
  public InterTravelPassengerView_ViewBinding(final InterTravelPassengerView target, View source) {
    this.target = target;

    View view;
    target.recycler_inter_passenger = Utils.findRequiredViewAsType(source, R.id.recycler_inter_passenger, "field 'recycler_inter_passenger'", RecyclerView.class);
    target.ln_bottom_seat = Utils.findRequiredViewAsType(source, R.id.ln_bottom_seat, "field 'ln_bottom_seat'", LinearLayout.class);
    target.ln_bottom = Utils.findRequiredViewAsType(source, R.id.ln_bottom, "field 'ln_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickView'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterTravelPassengerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above instead of clearing
    // twice.
    this.target = null;

    target.recycler_inter_passenger = null;
    target.ln_bottom_seat = null;
    target.ln_bottom = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
