/*
 * Binds the two views every feed fragment shares, the safety-tip ticker and the unfinished-order
 * banner, into the fragment's fields, and clears them again on unbind.
 * FeedAirFragment2_1_ViewBinding calls this constructor first and this unbind last.
 */
package com.brisalor.user.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;
import com.brisalor.user.view.OrderUnfinishTopView;
import com.brisalor.user.view.ScrollTextView;

public class FeedBaseFragment_ViewBinding implements Unbinder {
  private FeedBaseFragment target;

  public FeedBaseFragment_ViewBinding(FeedBaseFragment target, View source) {
    this.target = target;

    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.orderUnfinishTopView = Utils.findRequiredViewAsType(source, R.id.orderUnfinishTopView, "field 'orderUnfinishTopView'", OrderUnfinishTopView.class);
  }

  @Override
  public void unbind() {
    FeedBaseFragment target = this.target;
    // A second unbind throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollTextView = null;
    target.orderUnfinishTopView = null;
  }
}
