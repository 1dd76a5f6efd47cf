/*
 * ButterKnife binding that finds the fragment's recycler, refresh layout and empty-state view
 * inside its inflated view, and clears those fields on unbind, which may happen only once.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedBackOrderFragment_ViewBinding implements Unbinder {
  private FeedBackOrderFragment target;

  @UiThread
  public FeedBackOrderFragment_ViewBinding(FeedBackOrderFragment target, View source) {
    this.target = target;

    target.rl_feedback_order = Utils.findRequiredViewAsType(source, R.id.rl_feedback_order, "field 'rl_feedback_order'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_no_news is looked up as a plain View with no type check, so a view of any kind with that
    // id will bind.
    target.tv_no_news = Utils.findRequiredView(source, R.id.tv_no_news, "field 'tv_no_news'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_feedback_order = null;
    target.refreshLayout = null;
    target.tv_no_news = null;
  }
}
