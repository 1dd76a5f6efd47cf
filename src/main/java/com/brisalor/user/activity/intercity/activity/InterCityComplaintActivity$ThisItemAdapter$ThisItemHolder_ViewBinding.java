/*
 * Attaches the checkbox of a single tag row to ThisItemHolder.check_tag and detaches it in unbind,
 * which throws if the binding was already cleared.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterCityComplaintActivity$ThisItemAdapter$ThisItemHolder_ViewBinding implements Unbinder {
  private InterCityComplaintActivity.ThisItemAdapter.ThisItemHolder target;

  @UiThread
  public InterCityComplaintActivity$ThisItemAdapter$ThisItemHolder_ViewBinding(InterCityComplaintActivity.ThisItemAdapter.ThisItemHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming check_tag if the row layout has no view with this id or that view
    // is not a CheckBox.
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
