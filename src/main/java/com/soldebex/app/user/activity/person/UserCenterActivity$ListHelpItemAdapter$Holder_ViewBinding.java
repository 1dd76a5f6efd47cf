/*
 * Wires one help-grid holder to its views: the constructor finds the icon, label, row layout and
 * badge inside the item view, stores them in the holder's fields, and sends clicks on the row to
 * the holder's item method through a debouncing listener. unbind undoes this once, nulling the
 * fields and detaching the click listener.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class UserCenterActivity$ListHelpItemAdapter$Holder_ViewBinding implements Unbinder {
  private UserCenterActivity.ListHelpItemAdapter.Holder target;

  private View layHelpItemView;

  public UserCenterActivity$ListHelpItemAdapter$Holder_ViewBinding(final UserCenterActivity.ListHelpItemAdapter.Holder target,
      View source) {
    this.target = target;

    target.img_help_item = Utils.findRequiredViewAsType(source, R.id.img_help_item, "field 'img_help_item'", ImageView.class);
    target.text_help_item = Utils.findRequiredViewAsType(source, R.id.text_help_item, "field 'text_help_item'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.lay_help_item, "field 'lay_help_item' and method 'item'");
    target.lay_help_item = Utils.castView(view, R.id.lay_help_item, "field 'lay_help_item'", LinearLayout.class);
    // Kept so unbind can still reach the row and remove its listener after the holder's own field
    // is nulled.
    layHelpItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.item(clicked);
      }
    });
    target.msg_notify_icon = Utils.findRequiredView(source, R.id.msg_notify_icon, "field 'msg_notify_icon'");
  }

  @Override
  public void unbind() {
    UserCenterActivity.ListHelpItemAdapter.Holder target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_help_item = null;
    target.text_help_item = null;
    target.lay_help_item = null;
    target.msg_notify_icon = null;

    layHelpItemView.setOnClickListener(null);
    layHelpItemView = null;
  }
}
