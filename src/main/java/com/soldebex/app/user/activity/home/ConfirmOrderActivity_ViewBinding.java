/*
 * Binds ConfirmOrderActivity's views and its back-button click handler. The constructor looks up
 * each required view in the given source and stores it on the activity's fields, wiring a
 * debounced listener that calls clickView. unbind reverses this once, clearing the fields and the
 * listener; a second call throws.
 */
package com.soldebex.app.user.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.soldebex.app.user.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View moduleIvBackView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id fails here rather than leaving a null field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_confir_order, "field 'mapView'", TextureMapView.class);
    target.rl_common_module_title = Utils.findRequiredViewAsType(source, R.id.rl_common_module_title, "field 'rl_common_module_title'", RelativeLayout.class);
    target.rl_confirm_order_root = Utils.findRequiredViewAsType(source, R.id.rl_confirm_order_root, "field 'rl_confirm_order_root'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.module_iv_back, "field 'module_iv_back' and method 'clickView'");
    target.module_iv_back = Utils.castView(view, R.id.module_iv_back, "field 'module_iv_back'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's field has been cleared.
    moduleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.rl_common_module_title = null;
    target.rl_confirm_order_root = null;
    target.module_iv_back = null;

    moduleIvBackView.setOnClickListener(null);
    moduleIvBackView = null;
  }
}
