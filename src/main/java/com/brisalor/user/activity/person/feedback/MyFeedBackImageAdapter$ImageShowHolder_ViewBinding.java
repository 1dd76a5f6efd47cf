/*
 * Connects a feedback image row's holder to its layout: the constructor finds the image view and
 * the delete view inside the row and stores them in the holder's fields, and unbind sets both back
 * to null.
 */
package com.brisalor.user.activity.person.feedback;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class MyFeedBackImageAdapter$ImageShowHolder_ViewBinding implements Unbinder {
  private MyFeedBackImageAdapter.ImageShowHolder target;

  public MyFeedBackImageAdapter$ImageShowHolder_ViewBinding(MyFeedBackImageAdapter.ImageShowHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.feed_back_del = Utils.findRequiredView(source, R.id.feed_back_del, "field 'feed_back_del'");
  }

  @Override
  public void unbind() {
    MyFeedBackImageAdapter.ImageShowHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.feed_back_del = null;
  }
}
