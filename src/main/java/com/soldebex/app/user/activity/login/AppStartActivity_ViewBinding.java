/*
 * Binds AppStartActivity's view fields to views in a layout and routes clicks on toLogin to
 * clickView. unbind clears those fields and the click listener.
 */
package com.soldebex.app.user.activity.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.MyBanner;

public class AppStartActivity_ViewBinding implements Unbinder {
  private AppStartActivity target;

  private View toLoginView;

  public AppStartActivity_ViewBinding(AppStartActivity target) {
    // Uses the activity's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AppStartActivity_ViewBinding(final AppStartActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the view is missing or has the wrong type, and the message names
    // the field.
    target.bannerAppStart = Utils.findRequiredViewAsType(source, R.id.bannerAppStart, "field 'bannerAppStart'", MyBanner.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.toLogin, "field 'toLogin' and method 'clickView'");
    target.toLogin = view;
    toLoginView = view;
    // Repeated taps in quick succession are dropped before clickView is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ll_empty_image = Utils.findRequiredViewAsType(source, R.id.ll_empty_image, "field 'll_empty_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppStartActivity target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAppStart = null;
    target.rl_banner = null;
    target.toLogin = null;
    target.ll_empty_image = null;

    toLoginView.setOnClickListener(null);
    toLoginView = null;
  }
}
