/*
 * Binds a feedback image row's picture view and delete control onto the holder's fields, and
 * clears them again in unbind, which throws if the binding was already cleared.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class MyFeedBackImageAdapter$ImageShowHolder_ViewBinding implements Unbinder {
  private MyFeedBackImageAdapter.ImageShowHolder target;

  public MyFeedBackImageAdapter$ImageShowHolder_ViewBinding(
      MyFeedBackImageAdapter.ImageShowHolder target, View source) {
    this.target = target;

    // Throws if the inflated row lacks either id, or if the image id is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.feed_back_del = Utils.findRequiredView(source, R.id.feed_back_del, "field 'feed_back_del'");
  }

  @Override
  public void unbind() {
    MyFeedBackImageAdapter.ImageShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.feed_back_del = null;
  }
}
