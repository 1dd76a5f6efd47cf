/*
 * Wires the feedback fragment's views to its fields and its click handler, and undoes that wiring
 * in unbind. The constructor looks up two refresh layouts, two recycler lists, two empty-state
 * views and two clickable text views by id in the given root view, and stores each on the target
 * fragment. Both clickable views route to the same clickView method, and they are also kept here
 * so unbind can detach their listeners. unbind can succeed only once per binding.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFeedBackFragment_ViewBinding implements Unbinder {
  private MyFeedBackFragment target;

  private View view7f0901e0;

  private View view7f0901e2;

  public MyFeedBackFragment_ViewBinding(final MyFeedBackFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // the layout must contain every one of these ids.
    target.refreshLayout_plat = Utils.findRequiredViewAsType(source, R.id.refreshLayout_plat, "field 'refreshLayout_plat'", SmartRefreshLayout.class);
    target.refreshLayout_driver = Utils.findRequiredViewAsType(source, R.id.refreshLayout_driver, "field 'refreshLayout_driver'", SmartRefreshLayout.class);
    target.empty_driver = Utils.findRequiredView(source, R.id.tv_no_news_driver, "field 'empty_driver'");
    target.empty_plat = Utils.findRequiredView(source, R.id.tv_no_news_plat, "field 'empty_plat'");
    // The view is found once and reused for both the field cast and the listener, so the field and
    // the click source are the same object.
    view = Utils.findRequiredView(source, R.id.feedback_complaint, "field 'feedback_driver' and method 'clickView'");
    target.feedback_driver = Utils.castView(view, R.id.feedback_complaint, "field 'feedback_driver'", AppCompatTextView.class);
    view7f0901e0 = view;
    // The listener passes the clicked view to clickView, so the fragment tells the two buttons
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_plat, "field 'feedback_plat' and method 'clickView'");
    target.feedback_plat = Utils.castView(view, R.id.feedback_plat, "field 'feedback_plat'", AppCompatTextView.class);
    view7f0901e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rl_my_feedback_driver = Utils.findRequiredViewAsType(source, R.id.rl_my_feedback_driver, "field 'rl_my_feedback_driver'", RecyclerView.class);
    target.rl_my_feedback_plat = Utils.findRequiredViewAsType(source, R.id.rl_my_feedback_plat, "field 'rl_my_feedback_plat'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFeedBackFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout_plat = null;
    target.refreshLayout_driver = null;
    target.empty_driver = null;
    target.empty_plat = null;
    target.feedback_driver = null;
    target.feedback_plat = null;
    target.rl_my_feedback_driver = null;
    target.rl_my_feedback_plat = null;

    // Listeners are removed before the views are dropped, so a late click can no longer reach the
    // fragment once its fields are null.
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
  }
}
