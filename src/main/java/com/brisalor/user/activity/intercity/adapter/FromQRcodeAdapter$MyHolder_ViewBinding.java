/*
 * Binds the key text, value text, image and image container of a scanned-info row to its holder,
 * and later clears them. Each lookup goes through findRequiredViewAsType, so a layout that lacks
 * one of the ids fails when the binding is built.
 */
package com.brisalor.user.activity.intercity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class FromQRcodeAdapter$MyHolder_ViewBinding implements Unbinder {
  private FromQRcodeAdapter.MyHolder target;

  public FromQRcodeAdapter$MyHolder_ViewBinding(FromQRcodeAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", AppCompatTextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", AppCompatTextView.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    // ln is the container that setData shows or hides in place of tv_value.
    target.ln = Utils.findRequiredViewAsType(source, R.id.ln, "field 'ln'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FromQRcodeAdapter.MyHolder target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_key = null;
    target.tv_value = null;
    target.img_header = null;
    target.ln = null;
  }
}
