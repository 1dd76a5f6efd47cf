/*
 * Wires the two text views of a balance row into its holder and releases them again. The
 * constructor finds each view in the row by id, checks its type and stores it in the holder's
 * fields, and unbind clears them.
 */
package com.soldebex.app.user.activity.appointment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class TripBalanceAdapter$BalanceHolder_ViewBinding implements Unbinder {
  private TripBalanceAdapter.BalanceHolder target;

  public TripBalanceAdapter$BalanceHolder_ViewBinding(TripBalanceAdapter.BalanceHolder target,
      View source) {
    this.target = target;

    target.text_option_key = Utils.findRequiredViewAsType(source, R.id.text_option_key, "field 'text_option_key'", AppCompatTextView.class);
    target.text_option_value = Utils.findRequiredViewAsType(source, R.id.text_option_value, "field 'text_option_value'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TripBalanceAdapter.BalanceHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_option_key = null;
    target.text_option_value = null;
  }
}
