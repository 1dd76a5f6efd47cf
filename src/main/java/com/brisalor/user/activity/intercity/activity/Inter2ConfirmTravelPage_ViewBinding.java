/*
 * Wires the page's ButterKnife fields and click handlers. The constructor looks up each required
 * view under the given root, assigns it to the target's fields, and attaches debouncing listeners
 * that forward to click; the order button forwards to clickView and then click. unbind nulls the
 * fields and detaches the listeners, and it may run only once.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.brisalor.user.R;
import com.brisalor.user.view.ChoicePersonNumView;
import com.brisalor.user.view.ChoiceTimeView_15;

/**
 * The clickable views are kept here so unbind can remove their listeners after the target is
 * released.
 */
public class Inter2ConfirmTravelPage_ViewBinding implements Unbinder {
  private Inter2ConfirmTravelPage target;

  private View rlChoicePersonView;

  private View inter2OrderView;

  private View rlSelectStartView;

  private View rlSelectEndView;

  private View llTimeView;

  public Inter2ConfirmTravelPage_ViewBinding(Inter2ConfirmTravelPage target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public Inter2ConfirmTravelPage_ViewBinding(Inter2ConfirmTravelPage target, View source) {
    this.target = target;

    View view;
    // Each lookup uses Utils.findRequiredViewAsType or findRequiredView, which throw when a view
    // is missing and name the field or method in the message.
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", AppCompatTextView.class);
    target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", AppCompatTextView.class);
    target.inter_chengche_time = Utils.findRequiredViewAsType(source, R.id.inter_chengche_time, "field 'inter_chengche_time'", AppCompatTextView.class);
    target.inter_ren = Utils.findRequiredViewAsType(source, R.id.inter_ren, "field 'inter_ren'", AppCompatTextView.class);
    target.recycle_inter_2_order_confirm = Utils.findRequiredViewAsType(source, R.id.recycle_inter_2_order_confirm, "field 'recycle_inter_2_order_confirm'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // This view is both a bound field and a click source for click.
    view = Utils.findRequiredView(source, R.id.rl_choice_person, "field 'rl_choice_person' and method 'click'");
    target.rl_choice_person = view;
    rlChoicePersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.view_person = Utils.findRequiredView(source, R.id.view_person, "field 'view_person'");
    target.choiceTimeview = Utils.findRequiredViewAsType(source, R.id.choiceTimeview, "field 'choiceTimeview'", ChoiceTimeView_15.class);
    target.choicePersonView = Utils.findRequiredViewAsType(source, R.id.choicePersonView, "field 'choicePersonView'", ChoicePersonNumView.class);
    target.img_time_xuanze = Utils.findRequiredView(source, R.id.img_time_xuanze, "field 'img_time_xuanze'");
    // The order button has no field. Its listener calls clickView and then click, in that order.
    view = Utils.findRequiredView(source, R.id.inter2_order, "method 'clickView' and method 'click'");
    inter2OrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_start, "method 'click'");
    rlSelectStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_end, "method 'click'");
    rlSelectEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'click'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Inter2ConfirmTravelPage target = this.target;
    // A second call finds target already null and throws.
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

    // Detaching the listeners stops the views from holding closures that reference the target.
    rlChoicePersonView.setOnClickListener(null);
    rlChoicePersonView = null;
    inter2OrderView.setOnClickListener(null);
    inter2OrderView = null;
    rlSelectStartView.setOnClickListener(null);
    rlSelectStartView = null;
    rlSelectEndView.setOnClickListener(null);
    rlSelectEndView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
