/*
 * Binds an InvoiceActivity's views to its fields and click handlers through ButterKnife, and
 * undoes that on unbind. The constructor looks up each view under the given root, so a missing or
 * wrongly typed view fails as soon as binding starts. Two clickable views send their clicks to the
 * activity's clickView through debouncing listeners. Their references are kept so that unbind can
 * detach those listeners. unbind may run only once, and afterwards the activity's bound fields are
 * null.
 */
package com.brisalor.user.activity.person.invoice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brisalor.user.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewLlCxfp;

  private View viewLnCzfp;

  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Using the window's decor view as the root means the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.lay_none = Utils.findRequiredViewAsType(source, R.id.lay_none, "field 'lay_none'", LinearLayout.class);
    target.ln_invoice_kpjl = Utils.findRequiredViewAsType(source, R.id.ln_invoice_kpjl, "field 'ln_invoice_kpjl'", ViewGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list_invoice = Utils.findRequiredViewAsType(source, R.id.list_invoice, "field 'list_invoice'", RecyclerView.class);
    // Both clickable views call the same clickView, so the activity has to tell them apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.ll_cxfp, "method 'clickView'");
    viewLlCxfp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_czfp, "method 'clickView'");
    viewLnCzfp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_none = null;
    target.ln_invoice_kpjl = null;
    target.refreshLayout = null;
    target.list_invoice = null;

    viewLlCxfp.setOnClickListener(null);
    viewLlCxfp = null;
    viewLnCzfp.setOnClickListener(null);
    viewLnCzfp = null;
  }
}
