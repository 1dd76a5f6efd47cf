/*
 * Connects TravelCancelTipView to its inflated layout. The constructor finds the tip text view and
 * puts debounced click listeners on the close and cancel buttons, and both listeners call
 * clicView. unbind removes those listeners and clears every stored reference.
 */
package com.soldebex.app.user.travel.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class TravelCancelTipView_ViewBinding implements Unbinder {
  private TravelCancelTipView target;

  private View view7f0900b1;

  private View view7f0900e0;

  public TravelCancelTipView_ViewBinding(TravelCancelTipView target) {
    // The view itself is the root that child views are searched in.
    this(target, target);
  }

  public TravelCancelTipView_ViewBinding(final TravelCancelTipView target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if the id is not in the layout, naming the field or method
    // in the message.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clicView'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'clicView'");
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicView(v);
      }
    });
  }

  @Override
  public void unbind() {
    TravelCancelTipView target = this.target;
    // target is nulled on the first call, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;

    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
