/*
 * Binds the four views of a feedback relation row to fields of RelationHolder and sends taps on
 * the delete view to the holder's clickView through a debouncing listener. unbind clears those
 * fields and the listener, and can succeed only once per binding.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class FeedBackRelationAdapter$RelationHolder_ViewBinding implements Unbinder {
  private FeedBackRelationAdapter.RelationHolder target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the holder's
   * own references are nulled.
   */
  private View delClickView;

  public FeedBackRelationAdapter$RelationHolder_ViewBinding(
      final FeedBackRelationAdapter.RelationHolder target, View source) {
    this.target = target;

    View view;
    target.feed_back_order_time = Utils.findRequiredViewAsType(source, R.id.feed_back_order_time, "field 'feed_back_order_time'", AppCompatTextView.class);
    target.feed_back_order_from = Utils.findRequiredViewAsType(source, R.id.feed_back_order_from, "field 'feed_back_order_from'", AppCompatTextView.class);
    target.feed_back_order_to = Utils.findRequiredViewAsType(source, R.id.feed_back_order_to, "field 'feed_back_order_to'", AppCompatTextView.class);
    // findRequiredView throws if the layout has no such id; the message names both the field and
    // the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.feed_back_del, "field 'feed_back_del' and method 'clickView'");
    target.feed_back_del = view;
    delClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackRelationAdapter.RelationHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feed_back_order_time = null;
    target.feed_back_order_from = null;
    target.feed_back_order_to = null;
    target.feed_back_del = null;

    // Removing the listener also drops the anonymous class's hold on the old holder.
    delClickView.setOnClickListener(null);
    delClickView = null;
  }
}
