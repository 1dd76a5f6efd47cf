/*
 * Binds the two text views of a SortAdapter row holder by resource id and clears them on unbind.
 */
package com.soldebex.app.user.util.city;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class SortAdapter$ApplyHolder_ViewBinding implements Unbinder {
  private SortAdapter.ApplyHolder target;

  public SortAdapter$ApplyHolder_ViewBinding(SortAdapter.ApplyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tvTag'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SortAdapter.ApplyHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvName = null;
  }
}
