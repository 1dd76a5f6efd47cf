/*
 * Connects the complaint screen to its layout. It finds list_tags and puts a debouncing click
 * listener on the submit button that calls submit(). The button is kept so unbind can remove that
 * listener, then unbind clears the field and refuses a second call.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterCityComplaintActivity_ViewBinding implements Unbinder {
  private InterCityComplaintActivity target;

  private View viewBtnSubmit;

  public InterCityComplaintActivity_ViewBinding(InterCityComplaintActivity target) {
    // The one-argument form searches the whole window from its decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InterCityComplaintActivity_ViewBinding(final InterCityComplaintActivity target,
      View source) {
    this.target = target;

    View view;
    target.list_tags = Utils.findRequiredViewAsType(source, R.id.list_tags, "field 'list_tags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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

    // The anonymous listener holds the activity, so removing it drops that reference along with
    // the button's.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
