/*
 * Butter Knife binding for the placeholder row holder: it stores the promotion group, the plain
 * image and the rounded image from the row on the holder, and unbind clears them.
 */
package com.soldebex.app.user.activity.home;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.RoundCornerImageView;

public class HomePromotionsAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private HomePromotionsAdapter.EmptyHolder target;

  public HomePromotionsAdapter$EmptyHolder_ViewBinding(HomePromotionsAdapter.EmptyHolder target,
      View source) {
    this.target = target;

    target.ln_promot = Utils.findRequiredViewAsType(source, R.id.ln_promot, "field 'ln_promot'", ViewGroup.class);
    // Bound as a plain View with no type check, since the placeholder only changes its visibility.
    target.ad_img = Utils.findRequiredView(source, R.id.ad_img, "field 'ad_img'");
    target.ad_img_new = Utils.findRequiredViewAsType(source, R.id.ad_img_new, "field 'ad_img_new'", RoundCornerImageView.class);
  }

  @Override
  public void unbind() {
    HomePromotionsAdapter.EmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.ln_promot = null;
    target.ad_img = null;
    target.ad_img_new = null;
  }
}
