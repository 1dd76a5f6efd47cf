/*
 * Attaches the three views of a service row to a MoreService.ServiceHolder, and detaches them
 * again on unbind.
 */
package com.soldebex.app.user.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class MoreService$ServiceHolder_ViewBinding implements Unbinder {
  private MoreService.ServiceHolder target;

  public MoreService$ServiceHolder_ViewBinding(MoreService.ServiceHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type;
    // the quoted text names the field in that error.
    target.imgService = Utils.findRequiredViewAsType(source, R.id.img_service, "field 'imgService'", ImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", AppCompatTextView.class);
    target.img_service_choice = Utils.findRequiredViewAsType(source, R.id.img_service_choice, "field 'img_service_choice'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreService.ServiceHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgService = null;
    target.tvService = null;
    target.img_service_choice = null;
  }
}
