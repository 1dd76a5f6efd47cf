/*
 * ButterKnife binding that fills FeedBackOrderActivity's tab strip and pager from its layout and
 * clears them on unbind; a missing view or a view of the wrong type fails during binding.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.google.android.material.tabs.TabLayout;

public class FeedBackOrderActivity_ViewBinding implements Unbinder {
  private FeedBackOrderActivity target;

  @UiThread
  public FeedBackOrderActivity_ViewBinding(FeedBackOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackOrderActivity_ViewBinding(FeedBackOrderActivity target, View source) {
    this.target = target;

    target.lay_tab = Utils.findRequiredViewAsType(source, R.id.lay_tab, "field 'lay_tab'", TabLayout.class);
    target.pager_feedback = Utils.findRequiredViewAsType(source, R.id.pager_feedback, "field 'pager_feedback'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackOrderActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_tab = null;
    target.pager_feedback = null;
  }
}
