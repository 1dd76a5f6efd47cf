/*
 * Binds the holder's check box to the check_item view of a row and nulls it again on unbind, so
 * the holder stops pointing at the view once the binding is released.
 */
package com.soldebex.app.user.activity.intercity.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CancelOrderReasonAdapter$MyHolder_ViewBinding implements Unbinder {
  private CancelOrderReasonAdapter.MyHolder target;

  public CancelOrderReasonAdapter$MyHolder_ViewBinding(CancelOrderReasonAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_item, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CancelOrderReasonAdapter.MyHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
