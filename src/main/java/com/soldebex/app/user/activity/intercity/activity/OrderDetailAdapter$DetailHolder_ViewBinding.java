/*
 * Finds the key and value text views in one cost row of OrderDetailAdapter and stores them in a
 * DetailHolder. unbind nulls both fields, and it throws if called a second time.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class OrderDetailAdapter$DetailHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.DetailHolder target;

  /**
   * source is the row view passed to ButterKnife.bind from DetailHolder's constructor. Both ids
   * must exist in that view, or the lookup throws.
   */
  public OrderDetailAdapter$DetailHolder_ViewBinding(OrderDetailAdapter.DetailHolder target,
      View source) {
    this.target = target;

    target.inter2_free_key = Utils.findRequiredViewAsType(source, R.id.inter2_free_key, "field 'inter2_free_key'", AppCompatTextView.class);
    target.inter2_free_value = Utils.findRequiredViewAsType(source, R.id.inter2_free_value, "field 'inter2_free_value'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.DetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inter2_free_key = null;
    target.inter2_free_value = null;
  }
}
