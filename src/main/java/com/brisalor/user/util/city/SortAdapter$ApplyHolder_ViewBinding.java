/*
 * ButterKnife binding that fills an ApplyHolder's tag and name views from its item view and clears
 * them again on unbind.
 */
package com.brisalor.user.util.city;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class SortAdapter$ApplyHolder_ViewBinding implements Unbinder {
  private SortAdapter.ApplyHolder target;

  public SortAdapter$ApplyHolder_ViewBinding(SortAdapter.ApplyHolder target, View source) {
    this.target = target;

    // These are required lookups: a missing id throws instead of leaving the field null.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tvTag'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SortAdapter.ApplyHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvName = null;
  }
}
