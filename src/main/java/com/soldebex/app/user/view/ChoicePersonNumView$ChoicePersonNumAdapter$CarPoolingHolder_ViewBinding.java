/*
 * Binds the person-count grid cell's text view for ButterKnife: the constructor looks up
 * tv_item_person inside the cell's root view and stores it on the holder, and unbind() clears it
 * again.
 */
package com.soldebex.app.user.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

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
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_person = null;
  }
}
