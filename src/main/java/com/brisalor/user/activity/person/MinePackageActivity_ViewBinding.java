/*
 * Butter Knife binding that assigns MinePackageActivity's lv_packages and btn_recharge from a view
 * tree and clears them again on unbind.
 */
package com.brisalor.user.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class MinePackageActivity_ViewBinding implements Unbinder {
  private MinePackageActivity target;

  public MinePackageActivity_ViewBinding(MinePackageActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MinePackageActivity_ViewBinding(MinePackageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and names the field
    // in the message.
    target.lv_packages = Utils.findRequiredViewAsType(source, R.id.lv_packages, "field 'lv_packages'", ListView.class);
    target.btn_recharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
  }

  @Override
  public void unbind() {
    MinePackageActivity target = this.target;
    // A second unbind fails, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_packages = null;
    target.btn_recharge = null;
  }
}
