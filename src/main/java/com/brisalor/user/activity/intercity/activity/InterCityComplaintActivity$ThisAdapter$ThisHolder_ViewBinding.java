/*
 * Connects the title, nested tag list and text box of one complaint-group row to the fields of a
 * ThisHolder, and later releases them. Each lookup searches the row view by id and throws if the
 * view is missing or has another type; unbind nulls the fields and can run only once.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterCityComplaintActivity$ThisAdapter$ThisHolder_ViewBinding implements Unbinder {
  private InterCityComplaintActivity.ThisAdapter.ThisHolder target;

  @UiThread
  public InterCityComplaintActivity$ThisAdapter$ThisHolder_ViewBinding(InterCityComplaintActivity.ThisAdapter.ThisHolder target,
      View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", AppCompatTextView.class);
    target.list_item_detail = Utils.findRequiredViewAsType(source, R.id.list_item_detail, "field 'list_item_detail'", RecyclerView.class);
    target.edit_item = Utils.findRequiredViewAsType(source, R.id.edit_item, "field 'edit_item'", EditText.class);
  }

  @Override
  public void unbind() {
    InterCityComplaintActivity.ThisAdapter.ThisHolder target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.list_item_detail = null;
    target.edit_item = null;
  }
}
