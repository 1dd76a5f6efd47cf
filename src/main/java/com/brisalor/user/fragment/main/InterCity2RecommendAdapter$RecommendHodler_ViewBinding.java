/*
 * Binds one recommendation row: fills the holder's start and end text fields from the row view and
 * routes taps on img_btn to the holder's clickView. unbind clears both fields, removes that
 * listener, and throws if called again.
 */
package com.brisalor.user.fragment.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterCity2RecommendAdapter$RecommendHodler_ViewBinding implements Unbinder {
  private InterCity2RecommendAdapter.RecommendHodler target;

  /**
   * Kept only so unbind can detach the img_btn listener; the holder has no field for this view.
   */
  private View view7f0901fc;

  public InterCity2RecommendAdapter$RecommendHodler_ViewBinding(final InterCity2RecommendAdapter.RecommendHodler target,
      View source) {
    this.target = target;

    View view;
    target.item_tv_start = Utils.findRequiredViewAsType(source, R.id.item_tv_start, "field 'item_tv_start'", AppCompatTextView.class);
    target.item_tv_end = Utils.findRequiredViewAsType(source, R.id.item_tv_end, "field 'item_tv_end'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn, "method 'clickView'");
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    InterCity2RecommendAdapter.RecommendHodler target = this.target;
    // target is nulled before the clears, so a repeat call fails here rather than partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv_start = null;
    target.item_tv_end = null;

    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
  }
}
