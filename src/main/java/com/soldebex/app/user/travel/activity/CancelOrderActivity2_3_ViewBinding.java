/*
 * Connects CancelOrderActivity2_3's fields to views found by id and routes taps on both buttons to
 * its clickView, then undoes this in unbind. The constructor looks up each required view under
 * source, assigns the field, and keeps the clickable views so unbind can detach their listeners.
 * unbind can run once: it clears target first, so a second call throws IllegalStateException.
 */
package com.soldebex.app.user.travel.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CancelOrderActivity2_3_ViewBinding implements Unbinder {
  private CancelOrderActivity2_3 target;

  private View cancleSubmitClick;
  private View cancelBackClick;

  /**
   * With only the activity given, lookups start from the window's decor view, so setContentView
   * must already have run.
   */
  public CancelOrderActivity2_3_ViewBinding(CancelOrderActivity2_3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelOrderActivity2_3_ViewBinding(final CancelOrderActivity2_3 target, View source) {
    this.target = target;

    View view;
    target.recycler_reason_list = Utils.findRequiredViewAsType(source, R.id.recycler_reason_list, "field 'recycler_reason_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancle_submit, "field 'cancle_submit' and method 'clickView'");
    target.cancle_submit = Utils.castView(view, R.id.cancle_submit, "field 'cancle_submit'", AppCompatTextView.class);
    cancleSubmitClick = view;
    // Both listeners pass the tapped view itself, so clickView can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_back, "field 'cancel_back' and method 'clickView'");
    target.cancel_back = view;
    cancelBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelOrderActivity2_3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_reason_list = null;
    target.cancle_submit = null;
    target.cancel_back = null;

    cancleSubmitClick.setOnClickListener(null);
    cancleSubmitClick = null;
    cancelBackClick.setOnClickListener(null);
    cancelBackClick = null;
  }
}
