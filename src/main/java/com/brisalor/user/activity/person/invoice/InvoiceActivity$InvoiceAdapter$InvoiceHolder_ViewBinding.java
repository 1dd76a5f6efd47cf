/*
 * Connects an invoice row's holder to its layout and tap handling. The constructor finds the
 * company, amount, time, status and description texts and the row container, and it puts a
 * debouncing click listener on the container that calls the holder's clickItem. unbind sets every
 * field to null and removes that listener.
 */
package com.brisalor.user.activity.person.invoice;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InvoiceActivity$InvoiceAdapter$InvoiceHolder_ViewBinding implements Unbinder {
  private InvoiceActivity.InvoiceAdapter.InvoiceHolder target;

  /**
   * Kept so that unbind can remove the click listener after the holder's own reference to the
   * container is cleared.
   */
  private View itemClickView;

  public InvoiceActivity$InvoiceAdapter$InvoiceHolder_ViewBinding(
    final InvoiceActivity.InvoiceAdapter.InvoiceHolder target, View source) {
    this.target = target;

    View view;
    target.invoice_company = Utils.findRequiredViewAsType(source, R.id.invoice_company, "field 'invoice_company'", AppCompatTextView.class);
    target.invoice_money = Utils.findRequiredViewAsType(source, R.id.invoice_money, "field 'invoice_money'", AppCompatTextView.class);
    target.invoice_time = Utils.findRequiredViewAsType(source, R.id.invoice_time, "field 'invoice_time'", AppCompatTextView.class);
    target.invoice_status = Utils.findRequiredViewAsType(source, R.id.invoice_status, "field 'invoice_status'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'll_item' and method 'clickItem'");
    target.ll_item = Utils.castView(view, R.id.ll_item, "field 'll_item'", ViewGroup.class);
    itemClickView = view;
    // Taps go through ButterKnife's debouncing listener, which ignores extra clicks made at the
    // same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.invoice_describe = Utils.findRequiredViewAsType(source, R.id.invoice_describe, "field 'invoice_describe'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InvoiceActivity.InvoiceAdapter.InvoiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoice_company = null;
    target.invoice_money = null;
    target.invoice_time = null;
    target.invoice_status = null;
    target.ll_item = null;
    target.invoice_describe = null;

    // Clearing the listener drops the anonymous class's reference to target, which would otherwise
    // keep the holder reachable from the view.
    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
