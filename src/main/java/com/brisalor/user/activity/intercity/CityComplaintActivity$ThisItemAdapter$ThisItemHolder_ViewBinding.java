/*
 * Binds the single checkbox of a tag row into ThisItemHolder when its constructor calls
 * ButterKnife.bind. unbind nulls it again, and like the other bindings it throws if unbind is
 * called twice.
 */
package com.brisalor.user.activity.intercity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class CityComplaintActivity$ThisItemAdapter$ThisItemHolder_ViewBinding implements Unbinder {
  private CityComplaintActivity.ThisItemAdapter.ThisItemHolder target;

  public CityComplaintActivity$ThisItemAdapter$ThisItemHolder_ViewBinding(
      CityComplaintActivity.ThisItemAdapter.ThisItemHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks city_check_tag_cb or if that view is not a CheckBox.
    target.cityCheckTagCB = Utils.findRequiredViewAsType(source, R.id.city_check_tag_cb, "field 'cityCheckTagCB'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CityComplaintActivity.ThisItemAdapter.ThisItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityCheckTagCB = null;
  }
}
