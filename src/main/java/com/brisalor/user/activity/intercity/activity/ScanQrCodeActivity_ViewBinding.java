/*
 * Connects ScanQrCodeActivity to its layout: it finds the required ZXingView for mZXingView and
 * routes clicks on the back and torch views to the activity's onClick, and unbind clears the field
 * and both listeners.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brisalor.user.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
  private ScanQrCodeActivity target;

  private View view2131296761;

  private View view2131297864;

  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296761 = view;
    // Both listeners pass the clicked view, so onClick tells back from torch by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.torch, "method 'onClick'");
    view2131297864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;

    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131297864.setOnClickListener(null);
    view2131297864 = null;
  }
}
