/*
 * Binds the four entries of `WebBottomView` to its fields and routes each entry's taps through a
 * debounced listener to the single `clickView` method, which branches on the id. Each view is also
 * kept in a private field, so `unbind` can detach the listeners after clearing the target's
 * fields. `unbind` clears the target first, which makes a second call throw.
 */
package com.brisalor.user.activity.person;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class WebBottomView_ViewBinding implements Unbinder {
  private WebBottomView target;

  private View view7f0903da;

  private View view7f0903ae;

  private View view7f0903d2;

  private View view7f0903d8;

  @UiThread
  public WebBottomView_ViewBinding(WebBottomView target) {
    // The one-argument form searches the view itself as the root.
    this(target, target);
  }

  @UiThread
  public WebBottomView_ViewBinding(final WebBottomView target, View source) {
    this.target = target;

    View view;
    // Lookup fails when the id is absent. The message names both the field and the click method
    // tied to it.
    view = Utils.findRequiredView(source, R.id.ln_share, "field 'ln_share' and method 'clickView'");
    target.ln_share = view;
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_alarm, "field 'ln_alarm' and method 'clickView'");
    target.ln_alarm = view;
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_record_protect, "field 'ln_record_protect' and method 'clickView'");
    target.ln_record_protect = view;
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_service, "field 'ln_service' and method 'clickView'");
    target.ln_service = view;
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying `target` to a local and clearing `this.target` first makes any repeated `unbind`
    // stop at the guard.
    WebBottomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ln_share = null;
    target.ln_alarm = null;
    target.ln_record_protect = null;
    target.ln_service = null;

    // Listeners are removed through the private copies because `target`'s fields are already null
    // at this point.
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
  }
}
