/*
 * Binds the remark grid cell's text view for ButterKnife: the constructor finds tv_item_remark in
 * the cell's root view and sets it on the holder, and unbind() nulls it, throwing if called a
 * second time.
 */
package com.soldebex.app.user.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_remark = null;
  }
}
