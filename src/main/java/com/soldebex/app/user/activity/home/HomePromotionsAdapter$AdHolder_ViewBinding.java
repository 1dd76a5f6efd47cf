/*
 * Butter Knife binding for a promotion row holder: the constructor looks up the message, title,
 * image and rounded image views in the row and stores them on the holder, and unbind nulls them so
 * the holder stops pointing at the row's views.
 */
package com.soldebex.app.user.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.RoundCornerImageView;

public class HomePromotionsAdapter$AdHolder_ViewBinding implements Unbinder {
  private HomePromotionsAdapter.AdHolder target;

  public HomePromotionsAdapter$AdHolder_ViewBinding(HomePromotionsAdapter.AdHolder target,
      View source) {
    this.target = target;

    target.ad_msg = Utils.findRequiredViewAsType(source, R.id.ad_msg, "field 'ad_msg'", AppCompatTextView.class);
    target.ad_title = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'ad_title'", AppCompatTextView.class);
    target.ad_img = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'ad_img'", ImageView.class);
    // Each lookup throws if the id is missing from the row or the view has another type, so the
    // row layout must hold all four.
    target.ad_img_new = Utils.findRequiredViewAsType(source, R.id.ad_img_new, "field 'ad_img_new'", RoundCornerImageView.class);
  }

  @Override
  public void unbind() {
    HomePromotionsAdapter.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_msg = null;
    target.ad_title = null;
    target.ad_img = null;
    target.ad_img_new = null;
  }
}
