/*
 * Binds ComplaintActivity's views: the constructor finds the tag RecyclerView and the submit
 * button inside the given root view and sends button clicks to target.submit() through a
 * debouncing listener. unbind() undoes this exactly once, clearing the field and the click
 * listener; a second call throws IllegalStateException because target is already null.
 */
package com.brisalor.user.activity.appointment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View btnSubmit;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.list_tags = Utils.findRequiredViewAsType(source, R.id.list_tags, "field 'list_tags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_tags = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
