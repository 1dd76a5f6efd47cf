package com.soldebex.app.user.activity.intercity.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

/**
 * Binds name, address and marker views; each is required and must have the stated type.
 */
public class PositionItemAdapter$InterHolder_ViewBinding implements Unbinder {
  private PositionItemAdapter.InterHolder target;

  public PositionItemAdapter$InterHolder_ViewBinding(PositionItemAdapter.InterHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", AppCompatTextView.class);
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
  }

  @Override
  public void unbind() {
    PositionItemAdapter.InterHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_address = null;
    target.iv_circle = null;
  }
}
