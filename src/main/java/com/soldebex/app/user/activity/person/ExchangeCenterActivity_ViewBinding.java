/*
 * Binds ExchangeCenterActivity's rule link, code field and confirm button from the layout, sending
 * clicks on the link and the button to viewOnClicked through debouncing listeners. The
 * one-argument constructor binds against the window's decor view. unbind nulls the three fields
 * and detaches both listeners.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class ExchangeCenterActivity_ViewBinding implements Unbinder {
  private ExchangeCenterActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the activity's fields are nulled.
   */
  private View tvReadRuleView;

  private View btnExchangeConfirmView;

  @UiThread
  public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCenterActivity_ViewBinding(final ExchangeCenterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the required lookup throws, and the quoted description names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_read_rule, "field 'tv_read_rule' and method 'viewOnClicked'");
    target.tv_read_rule = Utils.castView(view, R.id.tv_read_rule, "field 'tv_read_rule'", TextView.class);
    tvReadRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    // The code field gets no click listener; its text changes are handled by the watcher in the
    // activity.
    target.et_exchange_number = Utils.findRequiredViewAsType(source, R.id.et_exchange_number, "field 'et_exchange_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange_confirm, "field 'btn_exchange_confirm' and method 'viewOnClicked'");
    target.btn_exchange_confirm = Utils.castView(view, R.id.btn_exchange_confirm, "field 'btn_exchange_confirm'", Button.class);
    btnExchangeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeCenterActivity target = this.target;
    // A second call throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_read_rule = null;
    target.et_exchange_number = null;
    target.btn_exchange_confirm = null;

    tvReadRuleView.setOnClickListener(null);
    tvReadRuleView = null;
    btnExchangeConfirmView.setOnClickListener(null);
    btnExchangeConfirmView = null;
  }
}
