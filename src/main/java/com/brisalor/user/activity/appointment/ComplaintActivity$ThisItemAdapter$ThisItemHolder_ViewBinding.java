/*
 * Looks up the tag checkbox in a tag row by id and stores it in the holder's check_tag field;
 * unbind clears both that field and the stored holder.
 */
package com.brisalor.user.activity.appointment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class ComplaintActivity$ThisItemAdapter$ThisItemHolder_ViewBinding implements Unbinder {
  private ComplaintActivity.ThisItemAdapter.ThisItemHolder target;

  public ComplaintActivity$ThisItemAdapter$ThisItemHolder_ViewBinding(
      ComplaintActivity.ThisItemAdapter.ThisItemHolder target, View source) {
    this.target = target;

    target.check_tag = Utils.findRequiredViewAsType(source, R.id.check_tag, "field 'check_tag'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ComplaintActivity.ThisItemAdapter.ThisItemHolder target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_tag = null;
  }
}
