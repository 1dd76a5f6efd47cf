/*
 * Binds the count text view of a NumHolder from its item layout. unbind nulls that reference and,
 * like the other bindings here, throws if it is called a second time.
 */
package com.brisalor.user.activity.person.feedback;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class FeedBackImageAdapter$NumHolder_ViewBinding implements Unbinder {
  private FeedBackImageAdapter.NumHolder target;

  public FeedBackImageAdapter$NumHolder_ViewBinding(FeedBackImageAdapter.NumHolder target,
      View source) {
    this.target = target;

    target.img_num = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'img_num'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FeedBackImageAdapter.NumHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.img_num = null;
  }
}
