/*
 * Binds the single check box of one tag row into its holder and clears it again on unbind. The
 * holder is kept until then so unbind can null the field, and a repeated unbind throws.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterCityComplaintActivity$ThisItemAdapter$ThisItemHolder_ViewBinding implements Unbinder {
  private InterCityComplaintActivity.ThisItemAdapter.ThisItemHolder target;

  public InterCityComplaintActivity$ThisItemAdapter$ThisItemHolder_ViewBinding(
      InterCityComplaintActivity.ThisItemAdapter.ThisItemHolder target, View source) {
    this.target = target;

    // This throws if the row layout has no check_tag view or that view is not a CheckBox.
    target.check_tag = Utils.findRequiredViewAsType(source, R.id.check_tag, "field 'check_tag'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InterCityComplaintActivity.ThisItemAdapter.ThisItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_tag = null;
  }
}
