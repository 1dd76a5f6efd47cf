/*
 * Binds the two address text fields of a recommended-line row holder and sends taps on img_btn to
 * the holder's clickView; unbind reverses both steps and throws if called a second time.
 */
package com.soldebex.app.user.fragment.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterCity2RecommendAdapter$RecommendHodler_ViewBinding implements Unbinder {
  private InterCity2RecommendAdapter.RecommendHodler target;

  private View itemBtnView;

  public InterCity2RecommendAdapter$RecommendHodler_ViewBinding(
      final InterCity2RecommendAdapter.RecommendHodler target, View source) {
    this.target = target;

    target.item_tv_start = Utils.findRequiredViewAsType(source, R.id.item_tv_start, "field 'item_tv_start'", AppCompatTextView.class);
    target.item_tv_end = Utils.findRequiredViewAsType(source, R.id.item_tv_end, "field 'item_tv_end'", AppCompatTextView.class);
    View view;
    // img_btn has no field on the holder, so itemBtnView is its only reference, kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.img_btn, "method 'clickView'");
    itemBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv_start = null;
    target.item_tv_end = null;

    // The listener holds the holder, so it is detached before the reference is cleared.
    itemBtnView.setOnClickListener(null);
    itemBtnView = null;
  }
}
