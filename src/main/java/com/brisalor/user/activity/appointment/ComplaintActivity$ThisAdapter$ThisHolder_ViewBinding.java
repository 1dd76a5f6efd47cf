/*
 * Connects a complaint group row's views to its holder. The constructor finds the title text, the
 * inner tag list and the text box in the row view by id and stores them in the holder's fields;
 * Utils.findRequiredViewAsType fails if any of them is missing or of the wrong type. unbind clears
 * those fields and the stored holder.
 */
package com.brisalor.user.activity.appointment;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class ComplaintActivity$ThisAdapter$ThisHolder_ViewBinding implements Unbinder {
  private ComplaintActivity.ThisAdapter.ThisHolder target;

  public ComplaintActivity$ThisAdapter$ThisHolder_ViewBinding(ComplaintActivity.ThisAdapter.ThisHolder target,
      View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", AppCompatTextView.class);
    target.list_item_detail = Utils.findRequiredViewAsType(source, R.id.list_item_detail, "field 'list_item_detail'", RecyclerView.class);
    target.edit_item = Utils.findRequiredViewAsType(source, R.id.edit_item, "field 'edit_item'", EditText.class);
  }

  @Override
  public void unbind() {
    ComplaintActivity.ThisAdapter.ThisHolder target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.list_item_detail = null;
    target.edit_item = null;
  }
}
