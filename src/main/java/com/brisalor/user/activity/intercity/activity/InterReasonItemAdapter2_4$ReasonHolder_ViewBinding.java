/*
 * Binds a ReasonHolder's text view and selection-mark view from its item view by id, and clears
 * both fields on unbind. A missing view makes the lookup throw an exception naming the field.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterReasonItemAdapter2_4$ReasonHolder_ViewBinding implements Unbinder {
  private InterReasonItemAdapter2_4.ReasonHolder target;

  public InterReasonItemAdapter2_4$ReasonHolder_ViewBinding(
      InterReasonItemAdapter2_4.ReasonHolder target, View source) {
    this.target = target;

    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", AppCompatTextView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
  }

  @Override
  public void unbind() {
    InterReasonItemAdapter2_4.ReasonHolder target = this.target;
    // A second unbind throws because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reason = null;
    target.img_select = null;
  }
}
