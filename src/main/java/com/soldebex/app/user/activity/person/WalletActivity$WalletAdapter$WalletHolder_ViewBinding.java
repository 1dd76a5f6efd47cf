/*
 * Fills the four text fields of a wallet list row holder from the row's view and clears them again
 * in unbind. Each id must exist in the row view or the constructor throws, and a second unbind
 * throws too.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class WalletActivity$WalletAdapter$WalletHolder_ViewBinding implements Unbinder {
  private WalletActivity.WalletAdapter.WalletHolder target;

  public WalletActivity$WalletAdapter$WalletHolder_ViewBinding(
      WalletActivity.WalletAdapter.WalletHolder target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", AppCompatTextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", AppCompatTextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", AppCompatTextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled right after the check, so a repeated unbind fails instead of clearing
    // the fields again.
    WalletActivity.WalletAdapter.WalletHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_money = null;
    target.tv_pay_type = null;
    target.tv_pay_time = null;
  }
}
