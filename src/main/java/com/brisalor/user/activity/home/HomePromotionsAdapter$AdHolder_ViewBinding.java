/*
 * Binds the four views of a promotion item by id from the item view into the AdHolder's fields,
 * through ButterKnife's Utils lookups, which fail if a view is missing or has the wrong type.
 * unbind() nulls those fields and drops the holder reference, so it may run only once.
 */
package com.brisalor.user.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;
import com.brisalor.user.view.RoundCornerImageView;

public class HomePromotionsAdapter$AdHolder_ViewBinding implements Unbinder {
  private HomePromotionsAdapter.AdHolder target;

  public HomePromotionsAdapter$AdHolder_ViewBinding(HomePromotionsAdapter.AdHolder target,
      View source) {
    this.target = target;

    target.ad_msg = Utils.findRequiredViewAsType(source, R.id.ad_msg, "field 'ad_msg'", AppCompatTextView.class);
    target.ad_title = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'ad_title'", AppCompatTextView.class);
    target.ad_img = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'ad_img'", ImageView.class);
    target.ad_img_new = Utils.findRequiredViewAsType(source, R.id.ad_img_new, "field 'ad_img_new'", RoundCornerImageView.class);
  }

  @Override
  public void unbind() {
    HomePromotionsAdapter.AdHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_msg = null;
    target.ad_title = null;
    target.ad_img = null;
    target.ad_img_new = null;
  }
}
