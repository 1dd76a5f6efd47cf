/*
 * Attaches the name text, address text and circle icon of a location-suggestion row to its holder,
 * and detaches them on unbind. Missing ids in the row layout make the constructor fail.
 */
package com.brisalor.user.activity.intercity.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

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
    // Stops a repeated unbind with an exception, since target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_address = null;
    target.iv_circle = null;
  }
}
