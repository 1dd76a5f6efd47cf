/*
 * Binds one complaint-section row: the constructor finds the title text, the nested tag list and
 * the free-text field in the row view and stores them in the holder. unbind clears those three
 * fields again. A second unbind call throws, because the stored target is set to null on the
 * first.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterCityComplaintActivity$ThisAdapter$ThisHolder_ViewBinding implements Unbinder {
  private InterCityComplaintActivity.ThisAdapter.ThisHolder target;

  public InterCityComplaintActivity$ThisAdapter$ThisHolder_ViewBinding(InterCityComplaintActivity.ThisAdapter.ThisHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and names the field in the message.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", AppCompatTextView.class);
    target.list_item_detail = Utils.findRequiredViewAsType(source, R.id.list_item_detail, "field 'list_item_detail'", RecyclerView.class);
    target.edit_item = Utils.findRequiredViewAsType(source, R.id.edit_item, "field 'edit_item'", EditText.class);
  }

  @Override
  public void unbind() {
    InterCityComplaintActivity.ThisAdapter.ThisHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.list_item_detail = null;
    target.edit_item = null;
  }
}
