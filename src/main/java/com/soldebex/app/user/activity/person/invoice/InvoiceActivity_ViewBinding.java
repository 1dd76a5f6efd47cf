/*
 * Binds InvoiceActivity's four layout views and routes clicks on the ll_cxfp and ln_czfp buttons
 * to its clickView. The one-argument constructor uses the window's decor view as the search root.
 * unbind clears the fields and both listeners, and it is allowed only once.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * The two button views are kept only so that unbind can remove their listeners.
   */
  private View view7f09038f;

  private View view7f0903d5;

  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.lay_none = Utils.findRequiredViewAsType(source, R.id.lay_none, "field 'lay_none'", LinearLayout.class);
    target.ln_invoice_kpjl = Utils.findRequiredViewAsType(source, R.id.ln_invoice_kpjl, "field 'ln_invoice_kpjl'", ViewGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list_invoice = Utils.findRequiredViewAsType(source, R.id.list_invoice, "field 'list_invoice'", RecyclerView.class);
    // These buttons have no field on the activity. They are looked up only to attach a debouncing
    // listener that forwards to clickView, which tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.ll_cxfp, "method 'clickView'");
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_czfp, "method 'clickView'");
    view7f0903d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_none = null;
    target.ln_invoice_kpjl = null;
    target.refreshLayout = null;
    target.list_invoice = null;

    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
  }
}
