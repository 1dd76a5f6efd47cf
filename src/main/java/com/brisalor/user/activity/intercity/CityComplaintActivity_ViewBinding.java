/*
 * Connects CityComplaintActivity to its layout. It finds the tag list RecyclerView and the submit
 * button by id, and sends button clicks to the activity's submit method through a debouncing
 * listener. unbind clears the field, removes that listener and drops the target, and it throws if
 * called twice.
 */
package com.brisalor.user.activity.intercity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class CityComplaintActivity_ViewBinding implements Unbinder {
  private CityComplaintActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View complaintSubmitBtnView;

  public CityComplaintActivity_ViewBinding(CityComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityComplaintActivity_ViewBinding(final CityComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.complaintListTagsRV = Utils.findRequiredViewAsType(source, R.id.complaint_list_tags_rv, "field 'complaintListTagsRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.complaint_submit_btn, "method 'submit'");
    complaintSubmitBtnView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not reach submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    CityComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintListTagsRV = null;

    // Removing the listener keeps the button from calling into an activity whose bindings were
    // cleared.
    complaintSubmitBtnView.setOnClickListener(null);
    complaintSubmitBtnView = null;
  }
}
