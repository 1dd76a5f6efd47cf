/*
 * Binds the one check box of a cancel-reason row to its holder and releases it again. The
 * constructor finds R.id.check_item in the row view and fails if it is missing; unbind clears the
 * field and marks this binding as used up.
 */
package com.brisalor.user.activity.intercity.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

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
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
