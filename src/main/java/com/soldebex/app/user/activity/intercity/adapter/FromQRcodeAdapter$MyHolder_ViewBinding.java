/*
 * Looks up the key and value text views, the image and the layout that wraps it in a row view, and
 * stores them on a FromQRcodeAdapter holder. unbind nulls all four and clears the target.
 */
package com.soldebex.app.user.activity.intercity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class FromQRcodeAdapter$MyHolder_ViewBinding implements Unbinder {
  private FromQRcodeAdapter.MyHolder target;

  public FromQRcodeAdapter$MyHolder_ViewBinding(FromQRcodeAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", AppCompatTextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", AppCompatTextView.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    // ln is the container whose visibility switches between text rows and image rows.
    target.ln = Utils.findRequiredViewAsType(source, R.id.ln, "field 'ln'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FromQRcodeAdapter.MyHolder target = this.target;
    // Calling unbind twice throws, since the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_key = null;
    target.tv_value = null;
    target.img_header = null;
    target.ln = null;
  }
}
