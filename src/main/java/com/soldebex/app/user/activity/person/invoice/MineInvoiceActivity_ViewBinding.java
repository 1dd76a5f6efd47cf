/*
 * Connects MineInvoiceActivity to its views. The constructor looks up each required view by id in
 * the source view, casts it and stores it in the activity's field. It also attaches debounced
 * click listeners to the select-all checkbox and the invoice button. unbind reverses this once,
 * clearing the fields and both listeners. A missing id or a wrong view type makes the lookup throw
 * an exception that names the field.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldebex.app.user.R;

/**
 * The binding ButterKnife.bind(MineInvoiceActivity) looks up: the activity's @BindView fields and its
 * two @OnClick methods (select-all gets the clicked CheckBox).
 */
public class MineInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MineInvoiceActivity target;

  private View viewCheckAll;

  private View viewBtnInvoice;

  public MineInvoiceActivity_ViewBinding(MineInvoiceActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineInvoiceActivity_ViewBinding(final MineInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.after_charge_num = Utils.findRequiredViewAsType(source, R.id.after_charge_num, "field 'after_charge_num'", AppCompatTextView.class);
    target.ln_bottom = Utils.findRequiredViewAsType(source, R.id.ln_bottom, "field 'ln_bottom'", ViewGroup.class);
    // The view is fetched once and used both as the field and as the click source. The description
    // string names both, for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.check_all, "field 'check_all' and method 'checkAll'");
    target.check_all = Utils.castView(view, R.id.check_all, "field 'check_all'", CheckBox.class);
    viewCheckAll = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not call
    // checkAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a CheckBox before it is handed to checkAll.
        target.checkAll(Utils.castParam(p0, "doClick", 0, "checkAll", 0, CheckBox.class));
      }
    });
    target.charge_num = Utils.findRequiredViewAsType(source, R.id.charge_num, "field 'charge_num'", AppCompatTextView.class);
    target.charge_price = Utils.findRequiredViewAsType(source, R.id.charge_price, "field 'charge_price'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice, "field 'btn_invoice' and method 'setBtn_invoice'");
    target.btn_invoice = Utils.castView(view, R.id.btn_invoice, "field 'btn_invoice'", AppCompatTextView.class);
    viewBtnInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn_invoice();
      }
    });
    target.list_invoice = Utils.findRequiredViewAsType(source, R.id.list_invoice, "field 'list_invoice'", RecyclerView.class);
    target.lay_none = Utils.findRequiredViewAsType(source, R.id.lay_none, "field 'lay_none'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineInvoiceActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.after_charge_num = null;
    target.ln_bottom = null;
    target.check_all = null;
    target.charge_num = null;
    target.charge_price = null;
    target.btn_invoice = null;
    target.list_invoice = null;
    target.lay_none = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to target, so the views no longer keep the
    // activity reachable.
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewBtnInvoice.setOnClickListener(null);
    viewBtnInvoice = null;
  }
}
