/*
 * Looks up the charge invoice row's checkbox, time, type and amount views in the inflated row and
 * stores them on the holder; unbind nulls them and throws if the binding was already cleared.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class ChargeInvoiceAdapter$ThisHolder_ViewBinding implements Unbinder {
  private ChargeInvoiceAdapter.ThisHolder target;

  public ChargeInvoiceAdapter$ThisHolder_ViewBinding(ChargeInvoiceAdapter.ThisHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw, so the row layout must define
    // all four ids.
    target.check_item = Utils.findRequiredViewAsType(source, R.id.check_item, "field 'check_item'", CheckBox.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", AppCompatTextView.class);
    target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", AppCompatTextView.class);
    // The money field is bound to the id item_charge_money, whose name differs from the field
    // name.
    target.money = Utils.findRequiredViewAsType(source, R.id.item_charge_money, "field 'money'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChargeInvoiceAdapter.ThisHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_item = null;
    target.text_time = null;
    target.text_type = null;
    target.money = null;
  }
}
