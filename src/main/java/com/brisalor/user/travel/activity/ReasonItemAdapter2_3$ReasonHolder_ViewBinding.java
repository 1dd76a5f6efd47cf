/*
 * Butterknife-style binding for a ReasonHolder. The constructor finds img_select and tv_reason by
 * id in the row view and stores them in the holder. unbind clears both fields and its own target,
 * and a second call throws IllegalStateException.
 */
package com.brisalor.user.travel.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

/**
 * Keeps the target only so unbind can clear it.
 */
public class ReasonItemAdapter2_3$ReasonHolder_ViewBinding implements Unbinder {
  private ReasonItemAdapter2_3.ReasonHolder target;

  public ReasonItemAdapter2_3$ReasonHolder_ViewBinding(ReasonItemAdapter2_3.ReasonHolder target,
      View source) {
    this.target = target;

    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ReasonItemAdapter2_3.ReasonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_select = null;
    target.tv_reason = null;
  }
}
