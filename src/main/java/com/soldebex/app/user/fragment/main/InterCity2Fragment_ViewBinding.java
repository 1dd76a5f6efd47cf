/*
 * Binds views of an inflated fragment layout to fields of InterCity2Fragment and sends taps on
 * seven of those views to its single click(View) method. The constructor looks up each id in
 * source, casting where the field has a specific widget type. It keeps each clickable view in a
 * private field so that unbind can later detach its listener. unbind may run once; afterwards the
 * fragment's bound fields are null and no view calls back into it.
 */
package com.soldebex.app.user.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.ChoicePersonNumView;
import com.soldebex.app.user.view.ChoiceTimeView_15;
import com.soldebex.app.user.view.OrderUnfinishTopView;
import com.soldebex.app.user.view.ScrollTextView;

public class InterCity2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private InterCity2Fragment target;

  /**
   * Held so unbind can remove the click listener; the same view also backs target.tv_by_car.
   */
  private View tvByCarView;

  private View tvBringGoodsView;

  private View rlDhView;

  private View rlToView;

  private View onCarLayoutView;

  private View daihuoUplayoutView;

  private View moduleIvBackView;

  /**
   * source is the root searched for every id below; each lookup throws an exception naming the
   * field or method if the id is absent or the view has the wrong type, so the layout must contain
   * all of them.
   */
  public InterCity2Fragment_ViewBinding(final InterCity2Fragment target, View source) {
    this.target = target;

    View view;
    target.upview = Utils.findRequiredViewAsType(source, R.id.upview, "field 'upview'", ImageView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.from_to = Utils.findRequiredViewAsType(source, R.id.from_to, "field 'from_to'", AppCompatTextView.class);
    // One lookup serves both the field and the click method, and the description names both uses
    // so a failed lookup reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_by_car, "field 'tv_by_car' and method 'click'");
    target.tv_by_car = Utils.castView(view, R.id.tv_by_car, "field 'tv_by_car'", AppCompatTextView.class);
    tvByCarView = view;
    // Every listener here and below calls the same target.click, so the fragment must tell the
    // sources apart by v's id; the debouncing base class drops taps that come in too quickly after
    // one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.line_below_by_car = Utils.findRequiredView(source, R.id.line_below_by_car, "field 'line_below_by_car'");
    view = Utils.findRequiredView(source, R.id.tv_bring_goods, "field 'tv_bring_goods' and method 'click'");
    target.tv_bring_goods = Utils.castView(view, R.id.tv_bring_goods, "field 'tv_bring_goods'", AppCompatTextView.class);
    tvBringGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.line_below_bring_goods = Utils.findRequiredView(source, R.id.line_below_bring_goods, "field 'line_below_bring_goods'");
    target.layout_cc = Utils.findRequiredView(source, R.id.layout_cc, "field 'layout_cc'");
    target.layout_dh = Utils.findRequiredView(source, R.id.layout_dh, "field 'layout_dh'");
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", AppCompatTextView.class);
    target.daihuo_from = Utils.findRequiredViewAsType(source, R.id.daihuo_from, "field 'daihuo_from'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dh, "field 'rl_dh' and method 'click'");
    target.rl_dh = view;
    rlDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.inter_recycler_match = Utils.findRequiredViewAsType(source, R.id.inter_recycler_match, "field 'inter_recycler_match'", RecyclerView.class);
    target.orderUnfinishTopView = Utils.findRequiredViewAsType(source, R.id.orderUnfinishTopView, "field 'orderUnfinishTopView'", OrderUnfinishTopView.class);
    target.choiceTimeview = Utils.findRequiredViewAsType(source, R.id.choiceTimeview, "field 'choiceTimeview'", ChoiceTimeView_15.class);
    target.choicePersonView = Utils.findRequiredViewAsType(source, R.id.choicePersonView, "field 'choicePersonView'", ChoicePersonNumView.class);
    target.layoutMiddle = Utils.findRequiredView(source, R.id.layout_middle, "field 'layoutMiddle'");
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    target.rl_module_title = Utils.findRequiredView(source, R.id.rl_module_title, "field 'rl_module_title'");
    // rl_to and the three views after it have no field on the fragment; these private fields are
    // their only reference, kept so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_to, "method 'click'");
    rlToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onCarLayout, "method 'click'");
    onCarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daihuo_uplayout, "method 'click'");
    daihuoUplayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_iv_back, "method 'click'");
    moduleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    InterCity2Fragment target = this.target;
    // A second call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not use any of these fields after unbind, since each is now null.
    target.upview = null;
    target.order_state = null;
    target.time = null;
    target.from_to = null;
    target.tv_by_car = null;
    target.line_below_by_car = null;
    target.tv_bring_goods = null;
    target.line_below_bring_goods = null;
    target.layout_cc = null;
    target.layout_dh = null;
    target.from = null;
    target.daihuo_from = null;
    target.rl_dh = null;
    target.inter_recycler_match = null;
    target.orderUnfinishTopView = null;
    target.choiceTimeview = null;
    target.choicePersonView = null;
    target.layoutMiddle = null;
    target.scrollTextView = null;
    target.rl_mask = null;
    target.rl_module_title = null;

    // Each anonymous listener holds the fragment, so it is removed from its view before the
    // reference is dropped; otherwise the views would keep the fragment reachable.
    tvByCarView.setOnClickListener(null);
    tvByCarView = null;
    tvBringGoodsView.setOnClickListener(null);
    tvBringGoodsView = null;
    rlDhView.setOnClickListener(null);
    rlDhView = null;
    rlToView.setOnClickListener(null);
    rlToView = null;
    onCarLayoutView.setOnClickListener(null);
    onCarLayoutView = null;
    daihuoUplayoutView.setOnClickListener(null);
    daihuoUplayoutView = null;
    moduleIvBackView.setOnClickListener(null);
    moduleIvBackView = null;
  }
}
