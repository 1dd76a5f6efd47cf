/*
 * Looks up the views of the fragment's layout under a given root, stores them in the fragment's
 * fields, and sends taps on seven of them to the fragment's one click(View) method through
 * debouncing listeners. The constructor does every lookup at once, and each required lookup throws
 * if its id is absent from source, so source must hold every id used here. unbind is the reverse
 * step: it clears the same fields, removes the seven listeners and nulls target, so it can run
 * only once per binding.
 */
package com.brisalor.user.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;
import com.brisalor.user.view.ChoicePersonNumView;
import com.brisalor.user.view.ChoiceTimeView_15;
import com.brisalor.user.view.OrderUnfinishTopView;
import com.brisalor.user.view.ScrollTextView;

public class InterCity2Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null here is how a second unbind
   * call is detected.
   */
  private InterCity2Fragment target;

  /**
   * Each of the seven View fields holds one clicked view so unbind can detach its listener; four
   * of them (rl_to, onCarLayout, daihuo_uplayout, module_iv_back) have no fragment field and are
   * reachable only here.
   */
  private View view7f090678;

  private View view7f090676;

  private View view7f0904e4;

  private View view7f09052f;

  private View view7f090442;

  private View view7f09013c;

  private View view7f09040e;

  public InterCity2Fragment_ViewBinding(final InterCity2Fragment target, View source) {
    this.target = target;

    // Reused local: each clickable view is fetched into it, cast into a fragment field where it
    // has one, given a listener, then copied into its own field.
    View view;
    target.upview = Utils.findRequiredViewAsType(source, R.id.upview, "field 'upview'", ImageView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.from_to = Utils.findRequiredViewAsType(source, R.id.from_to, "field 'from_to'", AppCompatTextView.class);
    // Fetched as a plain View and then cast, since this view is both a field and a click source;
    // the description names both uses, so a missing-view error points at each.
    view = Utils.findRequiredView(source, R.id.tv_by_car, "field 'tv_by_car' and method 'click'");
    target.tv_by_car = Utils.castView(view, R.id.tv_by_car, "field 'tv_by_car'", AppCompatTextView.class);
    view7f090678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares target.click, which has to tell them apart by the view
        // passed in.
        target.click(v);
      }
    });
    target.line_below_by_car = Utils.findRequiredView(source, R.id.line_below_by_car, "field 'line_below_by_car'");
    view = Utils.findRequiredView(source, R.id.tv_bring_goods, "field 'tv_bring_goods' and method 'click'");
    target.tv_bring_goods = Utils.castView(view, R.id.tv_bring_goods, "field 'tv_bring_goods'", AppCompatTextView.class);
    view7f090676 = view;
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
    // rl_dh is stored uncast, as a plain View, unlike tv_by_car and tv_bring_goods.
    target.rl_dh = view;
    view7f0904e4 = view;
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
    // Field vv is filled from the layout_middle id, so its name and its id differ.
    target.vv = Utils.findRequiredView(source, R.id.layout_middle, "field 'vv'");
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    target.rl_module_title = Utils.findRequiredView(source, R.id.rl_module_title, "field 'rl_module_title'");
    // From here the views are bound for clicks only; the fragment keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.rl_to, "method 'click'");
    view7f09052f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onCarLayout, "method 'click'");
    view7f090442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daihuo_uplayout, "method 'click'");
    view7f09013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_iv_back, "method 'click'");
    view7f09040e = view;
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
    // Stops a second unbind before it reaches the view fields below, which the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these 21 fields stops the fragment holding views after unbind; fragment code that
    // reads them afterwards sees null.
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
    target.vv = null;
    target.scrollTextView = null;
    target.rl_mask = null;
    target.rl_module_title = null;

    // Listeners are removed through the stored views, not the fragment's fields, because those
    // fields were just nulled and four clicked views never had one.
    view7f090678.setOnClickListener(null);
    view7f090678 = null;
    view7f090676.setOnClickListener(null);
    view7f090676 = null;
    view7f0904e4.setOnClickListener(null);
    view7f0904e4 = null;
    view7f09052f.setOnClickListener(null);
    view7f09052f = null;
    view7f090442.setOnClickListener(null);
    view7f090442 = null;
    view7f09013c.setOnClickListener(null);
    view7f09013c = null;
    view7f09040e.setOnClickListener(null);
    view7f09040e = null;
  }
}
