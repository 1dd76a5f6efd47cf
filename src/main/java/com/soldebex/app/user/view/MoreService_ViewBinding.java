/*
 * Binds the RecyclerView and the close button of a MoreService, routes button clicks to clickView,
 * and undoes both on unbind.
 */
package com.soldebex.app.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class MoreService_ViewBinding implements Unbinder {
  private MoreService target;

  private View view7f0900b1;

  public MoreService_ViewBinding(MoreService target) {
    // MoreService is itself a View, so it serves as the root that is searched for its child views.
    this(target, target);
  }

  public MoreService_ViewBinding(final MoreService target, View source) {
    this.target = target;

    View view;
    target.more_service = Utils.findRequiredViewAsType(source, R.id.more_service, "field 'more_service'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickView'");
    view7f0900b1 = view;
    // The debouncing listener drops clicks that come in quick succession and forwards the rest,
    // with the button, to clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreService target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more_service = null;

    // Removing the listener keeps a later tap on the button from reaching the unbound view.
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
