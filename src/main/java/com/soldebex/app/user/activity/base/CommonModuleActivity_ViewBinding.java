/*
 * Binds CommonModuleActivity's back image and title text to its fields and sends debounced
 * back-button clicks to clickView. unbind clears the fields and the listener and throws if called
 * a second time.
 */
package com.soldebex.app.user.activity.base;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CommonModuleActivity_ViewBinding implements Unbinder {
  private CommonModuleActivity target;

  private View moduleIvBackView;

  public CommonModuleActivity_ViewBinding(CommonModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonModuleActivity_ViewBinding(final CommonModuleActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the iv_back field and the click handler, and castView checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.module_iv_back, "field 'iv_back' and method 'clickView'");
    target.iv_back = Utils.castView(view, R.id.module_iv_back, "field 'iv_back'", ImageView.class);
    moduleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.common_module_title = Utils.findRequiredViewAsType(source, R.id.common_module_title, "field 'common_module_title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CommonModuleActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.common_module_title = null;

    moduleIvBackView.setOnClickListener(null);
    moduleIvBackView = null;
  }
}
