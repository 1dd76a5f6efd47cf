/*
 * Binds a SiteAdapter holder to its row layout, station number and name text views, check box and
 * divider line, and releases all five on unbind. The line is looked up as a plain View, while the
 * other four are checked against their types.
 */
package com.soldebex.app.user.activity.intercity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class SiteAdapter$MyHolder_ViewBinding implements Unbinder {
  private SiteAdapter.MyHolder target;

  public SiteAdapter$MyHolder_ViewBinding(SiteAdapter.MyHolder target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.item_tv_num, "field 'tv_num'", AppCompatTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'tv_content'", AppCompatTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'checkBox'", CheckBox.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    SiteAdapter.MyHolder target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.tv_num = null;
    target.tv_content = null;
    target.checkBox = null;
    target.line = null;
  }
}
