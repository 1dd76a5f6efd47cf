/*
 * Connects FeedBackOrderFragment's three view fields to views in the inflated layout and clears
 * them on unbind. Each lookup is required, so a missing ID or a view of the wrong type fails at
 * bind time.
 */
package com.brisalor.user.activity.person.feedback;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brisalor.user.R;

public class FeedBackOrderFragment_ViewBinding implements Unbinder {
  private FeedBackOrderFragment target;

  @UiThread
  public FeedBackOrderFragment_ViewBinding(FeedBackOrderFragment target, View source) {
    this.target = target;

    target.rl_feedback_order = Utils.findRequiredViewAsType(source, R.id.rl_feedback_order, "field 'rl_feedback_order'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_no_news = Utils.findRequiredView(source, R.id.tv_no_news, "field 'tv_no_news'");
  }

  @Override
  public void unbind() {
    FeedBackOrderFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_feedback_order = null;
    target.refreshLayout = null;
    target.tv_no_news = null;
  }
}
