/*
 * Binds the views of one complaint-section row into a ThisHolder: the title text, the nested tag
 * list and the free-text field. ButterKnife.bind in ThisHolder's constructor resolves to this
 * class. The fields must be set before that constructor goes on to configure the RecyclerView and
 * the text watcher.
 */
package com.brisalor.user.activity.intercity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class CityComplaintActivity$ThisAdapter$ThisHolder_ViewBinding implements Unbinder {
  private CityComplaintActivity.ThisAdapter.ThisHolder target;

  public CityComplaintActivity$ThisAdapter$ThisHolder_ViewBinding(
      CityComplaintActivity.ThisAdapter.ThisHolder target, View source) {
    this.target = target;

    // Ids are searched inside the row view passed as source, so each recycled row binds its own
    // views and not the activity's.
    target.complaintItemTV = Utils.findRequiredViewAsType(source, R.id.complaint_item_tv, "field 'complaintItemTV'", AppCompatTextView.class);
    target.complaintItemRV = Utils.findRequiredViewAsType(source, R.id.complaint_item_rv, "field 'complaintItemRV'", RecyclerView.class);
    target.complaintItemET = Utils.findRequiredViewAsType(source, R.id.complaint_item_et, "field 'complaintItemET'", EditText.class);
  }

  @Override
  public void unbind() {
    CityComplaintActivity.ThisAdapter.ThisHolder target = this.target;
    // unbind is one-shot: the target is cleared before the fields, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintItemTV = null;
    target.complaintItemRV = null;
    target.complaintItemET = null;
  }
}
