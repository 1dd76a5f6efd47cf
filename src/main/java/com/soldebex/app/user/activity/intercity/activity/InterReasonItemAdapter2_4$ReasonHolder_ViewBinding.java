/*
 * Looks up the selection icon and reason text of one cancel-reason row by id and stores them on
 * the holder. unbind clears both fields and throws if called a second time.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterReasonItemAdapter2_4$ReasonHolder_ViewBinding implements Unbinder {
  private InterReasonItemAdapter2_4.ReasonHolder target;

  public InterReasonItemAdapter2_4$ReasonHolder_ViewBinding(
      InterReasonItemAdapter2_4.ReasonHolder target, View source) {
    this.target = target;

    // Either lookup throws if the row layout lacks the id or holds another view type.
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InterReasonItemAdapter2_4.ReasonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_select = null;
    target.tv_reason = null;
  }
}
