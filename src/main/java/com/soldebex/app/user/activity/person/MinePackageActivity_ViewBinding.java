/*
 * Connects MinePackageActivity's list and button fields to views found under a given root, failing
 * if either id is missing or has the wrong type. unbind nulls both fields and the stored target,
 * and a second unbind call throws.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class MinePackageActivity_ViewBinding implements Unbinder {
  private MinePackageActivity target;

  public MinePackageActivity_ViewBinding(MinePackageActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MinePackageActivity_ViewBinding(MinePackageActivity target, View source) {
    this.target = target;

    target.lv_packages = Utils.findRequiredViewAsType(source, R.id.lv_packages, "field 'lv_packages'", ListView.class);
    target.btn_recharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
  }

  @Override
  public void unbind() {
    MinePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_packages = null;
    target.btn_recharge = null;
  }
}
