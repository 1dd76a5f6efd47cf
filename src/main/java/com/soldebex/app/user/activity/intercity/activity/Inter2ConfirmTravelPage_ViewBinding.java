/*
 * Binds the activity's annotated fields and click handlers to views from its layout. The
 * constructor looks up each required view under the source root, assigns it to the target's field,
 * and attaches debounced click listeners that forward to target.click. The order button instead
 * calls target.clickView and then target.click. Views that carry listeners are also kept in this
 * binder's own fields, so unbind can detach them after clearing the target's fields. Unbinding is
 * allowed once only.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.ChoicePersonNumView;
import com.soldebex.app.user.view.ChoiceTimeView_15;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class Inter2ConfirmTravelPage_ViewBinding implements Unbinder
{
  /**
   * Held until unbind. It is set to null there, which marks the bindings as cleared.
   */
  private Inter2ConfirmTravelPage target;

  private View rlChoicePersonView;

  private View inter2OrderView;

  private View rlSelectEndView;

  private View rlSelectStartView;

  private View llTimeView;

  public Inter2ConfirmTravelPage_ViewBinding(Inter2ConfirmTravelPage target)
  {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public Inter2ConfirmTravelPage_ViewBinding(final Inter2ConfirmTravelPage target, View source)
  {
    this.target = target;

    // The quoted description names the field or method in the error raised when a required view is
    // absent.
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", AppCompatTextView.class);
    target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", AppCompatTextView.class);
    target.inter_chengche_time = Utils.findRequiredViewAsType(source, R.id.inter_chengche_time, "field 'inter_chengche_time'", AppCompatTextView.class);
    target.inter_ren = Utils.findRequiredViewAsType(source, R.id.inter_ren, "field 'inter_ren'", AppCompatTextView.class);
    target.recycle_inter_2_order_confirm = Utils.findRequiredViewAsType(source, R.id.recycle_inter_2_order_confirm, "field 'recycle_inter_2_order_confirm'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // This row is both a bound field and a click target, so it is stored on the target and also
    // kept here for unbinding.
    View view = Utils.findRequiredView(source, R.id.rl_choice_person, "field 'rl_choice_person' and method 'click'");
    target.rl_choice_person = view;
    rlChoicePersonView = view;
    // Debounced, so a rapid second tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.view_person = Utils.findRequiredView(source, R.id.view_person, "field 'view_person'");
    target.choiceTimeview = Utils.findRequiredViewAsType(source, R.id.choiceTimeview, "field 'choiceTimeview'", ChoiceTimeView_15.class);
    target.choicePersonView = Utils.findRequiredViewAsType(source, R.id.choicePersonView, "field 'choicePersonView'", ChoicePersonNumView.class);
    target.img_time_xuanze = Utils.findRequiredView(source, R.id.img_time_xuanze, "field 'img_time_xuanze'");
    // One listener serves both annotated methods and calls them in this fixed order.
    view = Utils.findRequiredView(source, R.id.inter2_order, "method 'clickView' and method 'click'");
    inter2OrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_start, "method 'click'");
    rlSelectStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_end, "method 'click'");
    rlSelectEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'click'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * A second call throws. Otherwise it clears every bound field on the activity and removes each
   * click listener, so the views no longer call into the activity.
   */
  @Override
  public void unbind()
  {
    Inter2ConfirmTravelPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_from = null;
    target.tv_to = null;
    target.inter_chengche_time = null;
    target.inter_ren = null;
    target.recycle_inter_2_order_confirm = null;
    target.refreshLayout = null;
    target.rl_choice_person = null;
    target.view_person = null;
    target.choiceTimeview = null;
    target.choicePersonView = null;
    target.img_time_xuanze = null;

    rlChoicePersonView.setOnClickListener(null);
    rlChoicePersonView = null;
    inter2OrderView.setOnClickListener(null);
    inter2OrderView = null;
    rlSelectEndView.setOnClickListener(null);
    rlSelectEndView = null;
    rlSelectStartView.setOnClickListener(null);
    rlSelectStartView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
