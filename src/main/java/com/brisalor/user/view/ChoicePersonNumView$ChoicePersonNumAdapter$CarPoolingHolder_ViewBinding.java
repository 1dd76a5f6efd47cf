/*
 * Binds and releases the one text view of a person-count grid cell: the constructor finds
 * tv_item_person in the cell's view and stores it on the holder, and unbind clears that field and
 * the target reference.
 */
package com.brisalor.user.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class ChoicePersonNumView$ChoicePersonNumAdapter$CarPoolingHolder_ViewBinding implements Unbinder {
  private ChoicePersonNumView.ChoicePersonNumAdapter.CarPoolingHolder target;

  public ChoicePersonNumView$ChoicePersonNumAdapter$CarPoolingHolder_ViewBinding(ChoicePersonNumView.ChoicePersonNumAdapter.CarPoolingHolder target,
      View source) {
    this.target = target;

    target.tv_item_person = Utils.findRequiredViewAsType(source, R.id.tv_item_person, "field 'tv_item_person'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChoicePersonNumView.ChoicePersonNumAdapter.CarPoolingHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_person = null;
  }
}
