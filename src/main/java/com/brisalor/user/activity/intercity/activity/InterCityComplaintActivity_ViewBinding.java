/*
 * Binds list_tags and the submit button of InterCityComplaintActivity, and undoes both in unbind.
 * The one-argument constructor searches the window's decor view, so it works only after
 * setContentView.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterCityComplaintActivity_ViewBinding implements Unbinder {
  private InterCityComplaintActivity target;

  private View view7f090097;

  @UiThread
  public InterCityComplaintActivity_ViewBinding(InterCityComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterCityComplaintActivity_ViewBinding(final InterCityComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.list_tags = Utils.findRequiredViewAsType(source, R.id.list_tags, "field 'list_tags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view7f090097 = view;
    // DebouncingOnClickListener drops repeated taps until the main thread has handled the first,
    // so a quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    InterCityComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_tags = null;

    // view7f090097 keeps the button so its listener can be removed here, and the button then no
    // longer holds a reference to the activity.
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
