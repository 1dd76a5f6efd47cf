/*
 * Attaches the six views of one travel-order row to the fields of TravelInvoiceAdapter.ThisHolder
 * and clears them again in unbind. No click handlers are wired here, because the adapter sets its
 * own listeners when it binds each row. Calling unbind a second time throws IllegalStateException.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class TravelInvoiceAdapter$ThisHolder_ViewBinding implements Unbinder {
  private TravelInvoiceAdapter.ThisHolder target;

  public TravelInvoiceAdapter$ThisHolder_ViewBinding(TravelInvoiceAdapter.ThisHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different widget type. After
    // construction, every holder field therefore refers to a view of the declared type.
    target.check_item = Utils.findRequiredViewAsType(source, R.id.check_item, "field 'check_item'", CheckBox.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", AppCompatTextView.class);
    target.text_start = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'text_start'", AppCompatTextView.class);
    target.text_end = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'text_end'", AppCompatTextView.class);
    target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", AppCompatTextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TravelInvoiceAdapter.ThisHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_item = null;
    target.text_time = null;
    target.text_start = null;
    target.text_end = null;
    target.text_type = null;
    target.money = null;
  }
}
