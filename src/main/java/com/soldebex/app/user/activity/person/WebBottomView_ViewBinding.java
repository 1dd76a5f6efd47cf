/*
 * Links a WebBottomView to its four section views. The constructor finds each view by id in a
 * source view, stores it in the target's field and in a field of its own, and gives it a click
 * listener that forwards to the target's clickView. unbind reverses all of this and may run only
 * once.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class WebBottomView_ViewBinding implements Unbinder {
  private WebBottomView target;

  private View shareView;
  private View alarmView;
  private View recordProtectView;
  private View serviceView;

  public WebBottomView_ViewBinding(WebBottomView target) {
    // With no separate source, the view searches itself for the section ids.
    this(target, target);
  }

  public WebBottomView_ViewBinding(final WebBottomView target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.ln_share, "field 'ln_share' and method 'clickView'");
    target.ln_share = view;
    shareView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards the tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_alarm, "field 'ln_alarm' and method 'clickView'");
    target.ln_alarm = view;
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_record_protect, "field 'ln_record_protect' and method 'clickView'");
    target.ln_record_protect = view;
    recordProtectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_service, "field 'ln_service' and method 'clickView'");
    target.ln_service = view;
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebBottomView target = this.target;
    // A null target means unbind has already run, so a second call throws instead of failing on
    // the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ln_share = null;
    target.ln_alarm = null;
    target.ln_record_protect = null;
    target.ln_service = null;

    // Removing the listeners ensures the views no longer hold the anonymous listeners, which
    // capture the target.
    shareView.setOnClickListener(null);
    shareView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    recordProtectView.setOnClickListener(null);
    recordProtectView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
