/*
 * Binds and releases the one text view of a remark grid cell: the constructor finds tv_item_remark
 * in the cell's view and stores it on the holder, and unbind clears that field and the target
 * reference.
 */
package com.brisalor.user.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class ChoiceRemarkView$ChoiceRemarkAdapter$RemarkHolder_ViewBinding implements Unbinder {
  private ChoiceRemarkView.ChoiceRemarkAdapter.RemarkHolder target;

  public ChoiceRemarkView$ChoiceRemarkAdapter$RemarkHolder_ViewBinding(ChoiceRemarkView.ChoiceRemarkAdapter.RemarkHolder target,
      View source) {
    this.target = target;

    target.tv_item_remark = Utils.findRequiredViewAsType(source, R.id.tv_item_remark, "field 'tv_item_remark'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChoiceRemarkView.ChoiceRemarkAdapter.RemarkHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_remark = null;
  }
}
