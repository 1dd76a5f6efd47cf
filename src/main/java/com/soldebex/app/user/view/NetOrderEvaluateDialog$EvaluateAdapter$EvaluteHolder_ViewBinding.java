/*
 * Binds and releases the tv_evalute view of an evaluation row holder for ButterKnife: the
 * constructor looks the view up in the row and stores it on the holder, and unbind clears that
 * reference.
 */
package com.soldebex.app.user.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class NetOrderEvaluateDialog$EvaluateAdapter$EvaluteHolder_ViewBinding implements Unbinder {
  private NetOrderEvaluateDialog.EvaluateAdapter.EvaluteHolder target;

  public NetOrderEvaluateDialog$EvaluateAdapter$EvaluteHolder_ViewBinding(NetOrderEvaluateDialog.EvaluateAdapter.EvaluteHolder target,
      View source) {
    this.target = target;

    target.tv_evalute = Utils.findRequiredViewAsType(source, R.id.tv_evalute, "field 'tv_evalute'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NetOrderEvaluateDialog.EvaluateAdapter.EvaluteHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_evalute = null;
  }
}
