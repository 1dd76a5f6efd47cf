/*
 * Binds the views of one invoice row to an InvoiceHolder and routes a click on the row container
 * to the holder's clickItem. The constructor finds each required view in source and stores it on
 * the holder. unbind undoes this by clearing the holder's fields and the click listener, and it
 * may run only once per binding.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InvoiceActivity$InvoiceAdapter$InvoiceHolder_ViewBinding implements Unbinder {
  private InvoiceActivity.InvoiceAdapter.InvoiceHolder target;

  /**
   * Keeps the row container so that unbind can still detach its click listener after the holder's
   * field has been cleared.
   */
  private View view7f09039a;

  public InvoiceActivity$InvoiceAdapter$InvoiceHolder_ViewBinding(
      final InvoiceActivity.InvoiceAdapter.InvoiceHolder target, View source) {
    this.target = target;

    View view;
    target.invoice_company = Utils.findRequiredViewAsType(source, R.id.invoice_company, "field 'invoice_company'", AppCompatTextView.class);
    target.invoice_money = Utils.findRequiredViewAsType(source, R.id.invoice_money, "field 'invoice_money'", AppCompatTextView.class);
    target.invoice_time = Utils.findRequiredViewAsType(source, R.id.invoice_time, "field 'invoice_time'", AppCompatTextView.class);
    target.invoice_status = Utils.findRequiredViewAsType(source, R.id.invoice_status, "field 'invoice_status'", AppCompatTextView.class);
    // ll_item is looked up once as a plain View. That same view is cast for the field and also
    // used as the click source.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'll_item' and method 'clickItem'");
    target.ll_item = Utils.castView(view, R.id.ll_item, "field 'll_item'", ViewGroup.class);
    view7f09039a = view;
    // The debouncing listener drops rapid repeat taps and forwards one click to clickItem, which
    // reads the position tag set during binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    target.invoice_describe = Utils.findRequiredViewAsType(source, R.id.invoice_describe, "field 'invoice_describe'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InvoiceActivity.InvoiceAdapter.InvoiceHolder target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoice_company = null;
    target.invoice_money = null;
    target.invoice_time = null;
    target.invoice_status = null;
    target.ll_item = null;
    target.invoice_describe = null;

    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
  }
}
