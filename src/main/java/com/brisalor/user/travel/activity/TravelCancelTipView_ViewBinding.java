/*
 * Binds TravelCancelTipView to its own layout in ButterKnife's binding style. It looks up the tip
 * text view and routes both the close and cancel buttons to clicView through debouncing listeners.
 * unbind can run once: it nulls the field and detaches both listeners.
 */
package com.brisalor.user.travel.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class TravelCancelTipView_ViewBinding implements Unbinder {
  private TravelCancelTipView target;

  private View btnCloseView;
  private View cancelBtnView;

  public TravelCancelTipView_ViewBinding(TravelCancelTipView target) {
    // The view itself is the root for every lookup.
    this(target, target);
  }

  public TravelCancelTipView_ViewBinding(final TravelCancelTipView target, View source) {
    this.target = target;

    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
    // Both buttons call the same clicView, which tells them apart by view id.
    View view = Utils.findRequiredView(source, R.id.btn_close, "method 'clicView'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'clicView'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TravelCancelTipView target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
