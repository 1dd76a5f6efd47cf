/*
 * Attaches JgIMActivity's bound fields to the views found under a root view and routes common_btn
 * clicks to clickView through a debouncing listener; unbind clears these fields again.
 */
package com.soldebex.app.user.activity.im;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class JgIMActivity_ViewBinding implements Unbinder {
  private JgIMActivity target;

  private View commonBtnView;

  public JgIMActivity_ViewBinding(JgIMActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JgIMActivity_ViewBinding(final JgIMActivity target, View source) {
    this.target = target;

    View view;
    target.recycle_chart = Utils.findRequiredViewAsType(source, R.id.recycle_chart, "field 'recycle_chart'", RecyclerView.class);
    // One view serves both the commonBtn field and the click handler, so it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.common_btn, "field 'commonBtn' and method 'clickView'");
    target.commonBtn = Utils.castView(view, R.id.common_btn, "field 'commonBtn'", AppCompatTextView.class);
    commonBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    target.jgDialog = Utils.findRequiredViewAsType(source, R.id.jgDialog, "field 'jgDialog'", JGBottomDialog.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", ViewGroup.class);
    target.emtpy = Utils.findRequiredView(source, R.id.emtpy, "field 'emtpy'");
  }

  @Override
  public void unbind() {
    JgIMActivity target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_chart = null;
    target.commonBtn = null;
    target.jgDialog = null;
    target.mChatView = null;
    target.emtpy = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    commonBtnView.setOnClickListener(null);
    commonBtnView = null;
  }
}
