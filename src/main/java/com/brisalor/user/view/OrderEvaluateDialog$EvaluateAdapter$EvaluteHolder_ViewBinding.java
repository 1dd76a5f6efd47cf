/*
 * Binds the text view in EvaluteHolder's item layout to its field, and unbind clears it once.
 */
package com.brisalor.user.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class OrderEvaluateDialog$EvaluateAdapter$EvaluteHolder_ViewBinding implements Unbinder {
  private OrderEvaluateDialog.EvaluateAdapter.EvaluteHolder target;

  public OrderEvaluateDialog$EvaluateAdapter$EvaluteHolder_ViewBinding(
      OrderEvaluateDialog.EvaluateAdapter.EvaluteHolder target, View source) {
    this.target = target;

    // Throws if the item layout lacks this id.
    target.tv_evalute = Utils.findRequiredViewAsType(source, R.id.tv_evalute, "field 'tv_evalute'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderEvaluateDialog.EvaluateAdapter.EvaluteHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_evalute = null;
  }
}
