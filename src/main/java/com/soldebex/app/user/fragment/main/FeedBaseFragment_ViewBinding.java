/*
 * Binds the two views shared by every feed fragment, the scrolling security ticker and the
 * unfinished-order bar, into the base fragment, and throws if either id is missing or has the
 * wrong type. Subclass bindings call this constructor first and this unbind last; unbind clears
 * both fields and throws if it runs twice.
 */
package com.soldebex.app.user.fragment.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.OrderUnfinishTopView;
import com.soldebex.app.user.view.ScrollTextView;

public class FeedBaseFragment_ViewBinding implements Unbinder {
  private FeedBaseFragment target;

  @UiThread
  public FeedBaseFragment_ViewBinding(FeedBaseFragment target, View source) {
    this.target = target;

    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.orderUnfinishTopView = Utils.findRequiredViewAsType(source, R.id.orderUnfinishTopView, "field 'orderUnfinishTopView'", OrderUnfinishTopView.class);
  }

  @Override
  public void unbind() {
    FeedBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollTextView = null;
    target.orderUnfinishTopView = null;
  }
}
