/*
 * ButterKnife's binding for ShareDialog. The constructor finds the poster image and three
 * clickable views in the source view, stores the image into the dialog's share_image field and
 * sends each tap to the dialog's clickView with the tapped view. unbind undoes all of this exactly
 * once.
 */
package com.soldebex.app.user.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

/**
 * The binding ButterKnife.bind(ShareDialog, View) looks up: the poster image and the three taps
 * that go to clickView().
 */
public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View lnWeixinView;
  private View lnPengyouquanView;
  private View dialogCloseView;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail at once if an id is missing from the source. The quoted text
    // names the field or method in that error.
    target.share_image = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'share_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ln_weixin, "method 'clickView'");
    lnWeixinView = view;
    // The debouncing listener ignores further taps until the main looper has run after a tap, so a
    // quick double tap reaches clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_pengyouquan, "method 'clickView'");
    lnPengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'clickView'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_image = null;

    // Clearing the listeners drops their references to the dialog, so the views no longer keep it
    // alive.
    lnWeixinView.setOnClickListener(null);
    lnWeixinView = null;
    lnPengyouquanView.setOnClickListener(null);
    lnPengyouquanView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
