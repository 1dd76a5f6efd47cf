/*
 * Binds the four text views of one wallet list row into the holder's fields and releases them
 * again. The constructor must get the inflated row as `source`. `unbind` clears the target before
 * the fields, so calling it a second time finds no target and throws.
 */
package com.brisalor.user.activity.person;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class WalletActivity$WalletAdapter$WalletHolder_ViewBinding implements Unbinder {
  private WalletActivity.WalletAdapter.WalletHolder target;

  @UiThread
  public WalletActivity$WalletAdapter$WalletHolder_ViewBinding(
      WalletActivity.WalletAdapter.WalletHolder target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails with the quoted field name when the row layout has no view
    // with this id or the view is not an `AppCompatTextView`.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", AppCompatTextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", AppCompatTextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", AppCompatTextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity.WalletAdapter.WalletHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any repeated `unbind` stops at the guard
    // above instead of running again.
    this.target = null;

    target.tv_type = null;
    target.tv_money = null;
    target.tv_pay_type = null;
    target.tv_pay_time = null;
  }
}
