/*
 * Binds an image tile's holder to its inflated layout and routes taps on the delete icon to the
 * holder's clickView. The constructor fills the holder's two image fields before anything reads
 * them. unbind clears those fields and the click listener, and a second call throws.
 */
package com.brisalor.user.activity.person.feedback;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class FeedBackImageAdapter$ImageShowHolder_ViewBinding implements Unbinder {
  private FeedBackImageAdapter.ImageShowHolder target;

  /**
   * Kept so unbind can detach the click listener that the constructor set on this same view.
   */
  private View delView;

  public FeedBackImageAdapter$ImageShowHolder_ViewBinding(
      final FeedBackImageAdapter.ImageShowHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.feed_back_del, "field 'feed_back_del' and method 'clickView'");
    target.feed_back_del = Utils.castView(view, R.id.feed_back_del, "field 'feed_back_del'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedBackImageAdapter.ImageShowHolder target = this.target;
    // A repeated unbind call stops here because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feed_back_del = null;
    target.image = null;

    delView.setOnClickListener(null);
    delView = null;
  }
}
