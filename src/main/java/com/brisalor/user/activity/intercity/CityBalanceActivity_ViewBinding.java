/*
 * Connects CityBalanceActivity to its layout. The constructor finds each of the five text views by
 * id under a source view and stores it in the matching activity field. unbind sets those fields to
 * null again. The binding keeps the target only until unbind, so each binding can be released
 * once.
 */
package com.brisalor.user.activity.intercity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class CityBalanceActivity_ViewBinding implements Unbinder {
  private CityBalanceActivity target;

  public CityBalanceActivity_ViewBinding(CityBalanceActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CityBalanceActivity_ViewBinding(CityBalanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.balanceTypeTV = Utils.findRequiredViewAsType(source, R.id.balance_type_tv, "field 'balanceTypeTV'", AppCompatTextView.class);
    target.balanceStartTimeTV = Utils.findRequiredViewAsType(source, R.id.balance_start_time_tv, "field 'balanceStartTimeTV'", AppCompatTextView.class);
    target.balanceStartTV = Utils.findRequiredViewAsType(source, R.id.balance_start_tv, "field 'balanceStartTV'", AppCompatTextView.class);
    target.balanceEndTimeTV = Utils.findRequiredViewAsType(source, R.id.balance_end_time_tv, "field 'balanceEndTimeTV'", AppCompatTextView.class);
    target.balanceEndTV = Utils.findRequiredViewAsType(source, R.id.balance_end_tv, "field 'balanceEndTV'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CityBalanceActivity target = this.target;
    // Because target is cleared right after this check, a second unbind sees null and throws
    // instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceTypeTV = null;
    target.balanceStartTimeTV = null;
    target.balanceStartTV = null;
    target.balanceEndTimeTV = null;
    target.balanceEndTV = null;
  }
}
