/*
 * Binds the eleven views of a feedback list row to fields of MyFeedBackAdapter.FeedBackHolder and
 * sends taps on the row header to the holder's clickView through a debouncing listener. unbind
 * nulls all eleven fields and removes that listener, and it can succeed only once per binding.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class MyFeedBackAdapter$FeedBackHolder_ViewBinding implements Unbinder {
  private MyFeedBackAdapter.FeedBackHolder target;

  /**
   * Separate reference to the clickable header, so unbind can clear its listener after the
   * target's fields are nulled.
   */
  private View rlFeedClickView;

  public MyFeedBackAdapter$FeedBackHolder_ViewBinding(
      final MyFeedBackAdapter.FeedBackHolder target, View source) {
    this.target = target;

    View view;
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", AppCompatTextView.class);
    target.tv_data_time = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tv_data_time'", AppCompatTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", AppCompatTextView.class);
    target.tv_feed_reason = Utils.findRequiredViewAsType(source, R.id.tv_feed_reason, "field 'tv_feed_reason'", AppCompatTextView.class);
    // may_hide is declared as a plain View in the holder, so it is looked up without a type check;
    // rl_handle below is bound the same way.
    target.may_hide = Utils.findRequiredView(source, R.id.may_hide, "field 'may_hide'");
    target.tv_feed_return = Utils.findRequiredViewAsType(source, R.id.tv_feed_return, "field 'tv_feed_return'", AppCompatTextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", AppCompatTextView.class);
    // The header row is both stored in a field and given the click handler; if the id is missing,
    // the thrown message names both uses.
    view = Utils.findRequiredView(source, R.id.rl_feed, "field 'rl_feed' and method 'clickView'");
    target.rl_feed = view;
    rlFeedClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // main thread, so a fast double tap toggles the fold state once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.rl_handle = Utils.findRequiredView(source, R.id.rl_handle, "field 'rl_handle'");
    target.recycle_image = Utils.findRequiredViewAsType(source, R.id.recycle_image, "field 'recycle_image'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFeedBackAdapter.FeedBackHolder target = this.target;
    // Guards against a second unbind; by then target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_data_time = null;
    target.tv_status = null;
    target.tv_feed_reason = null;
    target.may_hide = null;
    target.tv_feed_return = null;
    target.time2 = null;
    target.rl_feed = null;
    target.img_arrow = null;
    target.rl_handle = null;
    target.recycle_image = null;

    // Detaching here drops the anonymous listener's hold on the old holder.
    rlFeedClickView.setOnClickListener(null);
    rlFeedClickView = null;
  }
}
