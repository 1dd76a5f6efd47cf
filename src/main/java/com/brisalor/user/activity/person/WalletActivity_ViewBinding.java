/*
 * Looks up each view field of `WalletActivity` in a root view and wires the charge button to
 * `viewClick`, then undoes both in `unbind`. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. `unbind` clears its target first, so a
 * second call throws rather than running twice.
 */
package com.brisalor.user.activity.person;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brisalor.user.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Keeps the charge button so `unbind` can remove its listener after the activity's fields are
   * cleared.
   */
  private View view7f090688;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_ye = Utils.findRequiredViewAsType(source, R.id.tv_ye, "field 'tv_ye'", AppCompatTextView.class);
    target.tv_ljcz_value = Utils.findRequiredViewAsType(source, R.id.tv_ljcz_value, "field 'tv_ljcz_value'", AppCompatTextView.class);
    target.tv_ljzs_value = Utils.findRequiredViewAsType(source, R.id.tv_ljzs_value, "field 'tv_ljzs_value'", AppCompatTextView.class);
    target.rl_wallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rl_wallet'", RecyclerView.class);
    // The field name differs from the layout id `refreshLayout`; the error message reports the
    // field name.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // `wallet_empty` and `ln_wallet_bottom` are plain `View`s, so no type cast is checked for
    // them.
    target.wallet_empty = Utils.findRequiredView(source, R.id.wallet_empty, "field 'wallet_empty'");
    target.ln_wallet_bottom = Utils.findRequiredView(source, R.id.ln_wallet_bottom, "field 'ln_wallet_bottom'");
    target.iv_wallet_up = Utils.findRequiredViewAsType(source, R.id.iv_wallet_up, "field 'iv_wallet_up'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'viewClick'");
    view7f090688 = view;
    // The debouncing listener filters rapid repeated taps before forwarding to `viewClick`, which
    // then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ye = null;
    target.tv_ljcz_value = null;
    target.tv_ljzs_value = null;
    target.rl_wallet = null;
    target.smartRefreshLayout = null;
    target.wallet_empty = null;
    target.ln_wallet_bottom = null;
    target.iv_wallet_up = null;

    // The listener is detached through the private copy because `target`'s fields were nulled
    // above.
    view7f090688.setOnClickListener(null);
    view7f090688 = null;
  }
}
