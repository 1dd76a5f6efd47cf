/*
 * Wires a BaseScanQrCodeActivity to its views: it looks up the ZXingView and the flash-light text
 * view into the activity's fields, and sends debounced clicks on the back image and the torch view
 * to the activity's onClick. The one-argument constructor searches the window's decor view. unbind
 * undoes all of this and can run only once.
 */
package com.soldebex.app.user.activity.base;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.soldebex.app.user.R;

public class BaseScanQrCodeActivity_ViewBinding implements Unbinder {
  private BaseScanQrCodeActivity target;

  private View imgBackView;

  private View torchView;

  public BaseScanQrCodeActivity_ViewBinding(BaseScanQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseScanQrCodeActivity_ViewBinding(final BaseScanQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    target.tv_flash_light = Utils.findRequiredViewAsType(source, R.id.tv_flash_light, "field 'tv_flash_light'", AppCompatTextView.class);
    // Both click targets call the same target.onClick, so the activity tells them apart by the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.torch, "method 'onClick'");
    torchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseScanQrCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.tv_flash_light = null;

    // Listeners are detached before the references are dropped so the views no longer call back
    // into the released activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    torchView.setOnClickListener(null);
    torchView = null;
  }
}
