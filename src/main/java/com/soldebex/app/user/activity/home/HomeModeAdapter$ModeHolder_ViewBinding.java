/*
 * Butter Knife binding for the mode grid holder: the constructor finds the icon and name views
 * inside the item view and stores them on the holder, and unbind clears them again.
 */
package com.soldebex.app.user.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class HomeModeAdapter$ModeHolder_ViewBinding implements Unbinder {
  private HomeModeAdapter.ModeHolder target;

  public HomeModeAdapter$ModeHolder_ViewBinding(HomeModeAdapter.ModeHolder target, View source) {
    this.target = target;

    target.mode_icon = Utils.findRequiredViewAsType(source, R.id.mode_icon, "field 'mode_icon'", ImageView.class);
    target.mode_name = Utils.findRequiredViewAsType(source, R.id.mode_name, "field 'mode_name'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HomeModeAdapter.ModeHolder target = this.target;
    // Nulling target before the fields means a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mode_icon = null;
    target.mode_name = null;
  }
}
