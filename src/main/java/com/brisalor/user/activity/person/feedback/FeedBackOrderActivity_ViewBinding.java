/*
 * Binds the tab bar and pager of the order-picking activity, taken either from its window's decor
 * view or from a given root view. Both views must exist in the layout and have the expected types.
 * unbind clears the two fields and throws if the binding was already cleared.
 */
package com.brisalor.user.activity.person.feedback;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brisalor.user.R;

public class FeedBackOrderActivity_ViewBinding implements Unbinder {
  private FeedBackOrderActivity target;

  public FeedBackOrderActivity_ViewBinding(FeedBackOrderActivity target) {
    // Looks views up in the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackOrderActivity_ViewBinding(FeedBackOrderActivity target, View source) {
    this.target = target;

    target.lay_tab = Utils.findRequiredViewAsType(source, R.id.lay_tab, "field 'lay_tab'", TabLayout.class);
    target.pager_feedback = Utils.findRequiredViewAsType(source, R.id.pager_feedback, "field 'pager_feedback'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FeedBackOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw above.
    this.target = null;

    target.lay_tab = null;
    target.pager_feedback = null;
  }
}
