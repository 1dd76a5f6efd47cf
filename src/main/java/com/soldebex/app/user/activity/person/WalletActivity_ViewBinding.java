/*
 * Binds WalletActivity's seven view fields and sends clicks on tv_charge to viewClick; unbind
 * undoes both. tv_charge is found only for its listener and is kept in tvChargeView so unbind can
 * detach it. A missing id makes the constructor throw, and a second unbind throws too.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View tvChargeView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_ye = Utils.findRequiredViewAsType(source, R.id.tv_ye, "field 'tv_ye'", AppCompatTextView.class);
    target.tv_ljcz_value = Utils.findRequiredViewAsType(source, R.id.tv_ljcz_value, "field 'tv_ljcz_value'", AppCompatTextView.class);
    target.tv_ljzs_value = Utils.findRequiredViewAsType(source, R.id.tv_ljzs_value, "field 'tv_ljzs_value'", AppCompatTextView.class);
    target.rl_wallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rl_wallet'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // wallet_empty and ln_wallet_bottom stay plain Views, so no type check is made.
    target.wallet_empty = Utils.findRequiredView(source, R.id.wallet_empty, "field 'wallet_empty'");
    target.ln_wallet_bottom = Utils.findRequiredView(source, R.id.ln_wallet_bottom, "field 'ln_wallet_bottom'");
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'viewClick'");
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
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

    // Detaching the listener means tv_charge no longer holds the anonymous listener and the
    // activity reference it captured.
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
  }
}
