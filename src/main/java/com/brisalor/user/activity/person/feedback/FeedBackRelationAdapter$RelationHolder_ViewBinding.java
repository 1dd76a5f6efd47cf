/*
 * Binds a RelationHolder's three text fields and its delete view from the item layout, and routes
 * delete taps to the holder's clickView. The click goes through DebouncingOnClickListener, which
 * filters out rapid repeat taps.
 */
package com.brisalor.user.activity.person.feedback;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class FeedBackRelationAdapter$RelationHolder_ViewBinding implements Unbinder {
  private FeedBackRelationAdapter.RelationHolder target;

  /**
   * Kept separately so unbind can still remove the click listener after the holder's fields are
   * cleared.
   */
  private View feedBackDelView;

  @UiThread
  public FeedBackRelationAdapter$RelationHolder_ViewBinding(FeedBackRelationAdapter.RelationHolder target,
      View source) {
    this.target = target;

    View view;
    target.feed_back_order_time = Utils.findRequiredViewAsType(source, R.id.feed_back_order_time, "field 'feed_back_order_time'", AppCompatTextView.class);
    target.feed_back_order_from = Utils.findRequiredViewAsType(source, R.id.feed_back_order_from, "field 'feed_back_order_from'", AppCompatTextView.class);
    target.feed_back_order_to = Utils.findRequiredViewAsType(source, R.id.feed_back_order_to, "field 'feed_back_order_to'", AppCompatTextView.class);
    // The lookup's description names both the field and the clickView method, so a failed lookup
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.feed_back_del, "field 'feed_back_del' and method 'clickView'");
    target.feed_back_del = view;
    feedBackDelView = view;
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
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feed_back_order_time = null;
    target.feed_back_order_from = null;
    target.feed_back_order_to = null;
    target.feed_back_del = null;

    feedBackDelView.setOnClickListener(null);
    feedBackDelView = null;
  }
}
