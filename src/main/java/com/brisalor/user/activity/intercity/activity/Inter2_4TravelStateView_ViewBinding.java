/*
 * Binds the views of an Inter2_4TravelStateView to its fields and sends taps on nine of them to
 * its clickView method, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by resource id inside source and casts it where the field needs a specific type. It also
 * attaches a debouncing click listener to each clickable view and keeps a private reference to
 * that view here. unbind must run at most once after construction: it nulls the target's fields,
 * detaches those nine listeners and drops the references.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;
import com.brisalor.user.view.MyCircleImageView;

public class Inter2_4TravelStateView_ViewBinding implements Unbinder {
  /**
   * The bound view; set to null by unbind, which is how a second unbind call is detected.
   */
  private Inter2_4TravelStateView target;

  /**
   * Views kept only so unbind can detach the click listeners set here; each holds the same
   * instance as the matching target field, except llPriceView, which has no field on the target.
   */
  private View imgCallView;

  private View ln1View;

  private View ln2View;

  private View ln3View;

  private View lnToPayView;

  private View lnToEvaView;

  private View lnPassengerView;

  private View moreView;

  private View llPriceView;

  /**
   * Form for a target that is itself a View: the target is also the root searched for every id.
   */
  public Inter2_4TravelStateView_ViewBinding(Inter2_4TravelStateView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing from source or, for typed lookups, if the view has
   * another class; the quoted string names the field or method in that error. Lookups run in
   * order, so a failure partway leaves earlier fields set and later ones null.
   */
  public Inter2_4TravelStateView_ViewBinding(final Inter2_4TravelStateView target, View source) {
    this.target = target;

    View view;
    target.text_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'text_status'", AppCompatTextView.class);
    // The field and id names differ here (wait_pay_time is bound to inter_wait_pay_time) and for
    // myCircleImageView, which is bound to img_driver_head.
    target.wait_pay_time = Utils.findRequiredViewAsType(source, R.id.inter_wait_pay_time, "field 'wait_pay_time'", AppCompatTextView.class);
    target.inter2_start_time = Utils.findRequiredViewAsType(source, R.id.inter2_start_time, "field 'inter2_start_time'", AppCompatTextView.class);
    target.inter2_end_time = Utils.findRequiredViewAsType(source, R.id.inter2_end_time, "field 'inter2_end_time'", AppCompatTextView.class);
    // Bound as a plain View with no type check, as are ln_control_below, passengerTip and
    // line_before_more.
    target.inter_dai_icon = Utils.findRequiredView(source, R.id.inter_dai_icon, "field 'inter_dai_icon'");
    target.package_travel_mark = Utils.findRequiredViewAsType(source, R.id.package_travel_mark, "field 'package_travel_mark'", AppCompatTextView.class);
    target.myCircleImageView = Utils.findRequiredViewAsType(source, R.id.img_driver_head, "field 'myCircleImageView'", MyCircleImageView.class);
    target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", AppCompatTextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", AppCompatTextView.class);
    target.tv_car_property = Utils.findRequiredViewAsType(source, R.id.tv_car_property, "field 'tv_car_property'", AppCompatTextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", AppCompatTextView.class);
    // The view serves both a field and the click handler, so it is looked up once, cast for the
    // field, and kept in imgCallView for unbind.
    view = Utils.findRequiredView(source, R.id.img_call, "field 'img_call' and method 'clickView'");
    target.img_call = Utils.castView(view, R.id.img_call, "field 'img_call'", ImageView.class);
    imgCallView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps; every bound click goes to the single
    // clickView method, which receives the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // ln_1 to ln_3 are cast to ViewGroup, so their layout elements must be ViewGroup subclasses or
    // the cast check throws.
    view = Utils.findRequiredView(source, R.id.ln_1, "field 'ln_1' and method 'clickView'");
    target.ln_1 = Utils.castView(view, R.id.ln_1, "field 'ln_1'", ViewGroup.class);
    ln1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_2, "field 'ln_2' and method 'clickView'");
    target.ln_2 = Utils.castView(view, R.id.ln_2, "field 'ln_2'", ViewGroup.class);
    ln2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_3, "field 'ln_3' and method 'clickView'");
    target.ln_3 = Utils.castView(view, R.id.ln_3, "field 'ln_3'", ViewGroup.class);
    ln3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.img_btn1 = Utils.findRequiredViewAsType(source, R.id.img_btn1, "field 'img_btn1'", ImageView.class);
    target.img_btn2 = Utils.findRequiredViewAsType(source, R.id.img_btn2, "field 'img_btn2'", ImageView.class);
    target.img_btn3 = Utils.findRequiredViewAsType(source, R.id.img_btn3, "field 'img_btn3'", ImageView.class);
    target.tv_service1 = Utils.findRequiredViewAsType(source, R.id.tv_service1, "field 'tv_service1'", AppCompatTextView.class);
    target.tv_service2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tv_service2'", AppCompatTextView.class);
    target.tv_service3 = Utils.findRequiredViewAsType(source, R.id.tv_service3, "field 'tv_service3'", AppCompatTextView.class);
    target.rl_driver = Utils.findRequiredViewAsType(source, R.id.rl_driver, "field 'rl_driver'", ViewGroup.class);
    target.inter_wait_assign_driver = Utils.findRequiredViewAsType(source, R.id.inter_wait_assign_driver, "field 'inter_wait_assign_driver'", ViewGroup.class);
    target.wait_assign_text = Utils.findRequiredViewAsType(source, R.id.wait_assign_text, "field 'wait_assign_text'", AppCompatTextView.class);
    // The pay and evaluate rows follow the same pattern: field, kept reference, then listener.
    view = Utils.findRequiredView(source, R.id.ln_to_pay, "field 'ln_to_pay' and method 'clickView'");
    target.ln_to_pay = Utils.castView(view, R.id.ln_to_pay, "field 'ln_to_pay'", ViewGroup.class);
    lnToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_to_eva, "field 'ln_to_eva' and method 'clickView'");
    target.ln_to_eva = Utils.castView(view, R.id.ln_to_eva, "field 'ln_to_eva'", ViewGroup.class);
    lnToEvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ln_control = Utils.findRequiredViewAsType(source, R.id.ln_control, "field 'ln_control'", ViewGroup.class);
    target.ln_control_below = Utils.findRequiredView(source, R.id.ln_control_below, "field 'ln_control_below'");
    target.rl_cancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", ViewGroup.class);
    target.tv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", AppCompatTextView.class);
    target.inter_cancel_time = Utils.findRequiredViewAsType(source, R.id.inter_cancel_time, "field 'inter_cancel_time'", AppCompatTextView.class);
    target.tv_inter_order_cost = Utils.findRequiredViewAsType(source, R.id.tv_inter_order_cost, "field 'tv_inter_order_cost'", AppCompatTextView.class);
    target.passengerTip = Utils.findRequiredView(source, R.id.passengerTip, "field 'passengerTip'");
    view = Utils.findRequiredView(source, R.id.ln_passenger, "field 'ln_passenger' and method 'clickView'");
    target.ln_passenger = Utils.castView(view, R.id.ln_passenger, "field 'ln_passenger'", ViewGroup.class);
    lnPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'clickView'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.line_before_more = Utils.findRequiredView(source, R.id.line_before_more, "field 'line_before_more'");
    // ll_price has no field on the target and is bound only for clicks, so llPriceView is the only
    // handle unbind has to detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'clickView'");
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call clears target before
   * anything else.
   */
  @Override
  public void unbind() {
    Inter2_4TravelStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the ones bound only as plain views.
    target.text_status = null;
    target.wait_pay_time = null;
    target.inter2_start_time = null;
    target.inter2_end_time = null;
    target.inter_dai_icon = null;
    target.package_travel_mark = null;
    target.myCircleImageView = null;
    target.tv_driver_name = null;
    target.tv_brand = null;
    target.tv_car_property = null;
    target.tv_star = null;
    target.img_call = null;
    target.ln_1 = null;
    target.ln_2 = null;
    target.ln_3 = null;
    target.img_btn1 = null;
    target.img_btn2 = null;
    target.img_btn3 = null;
    target.tv_service1 = null;
    target.tv_service2 = null;
    target.tv_service3 = null;
    target.rl_driver = null;
    target.inter_wait_assign_driver = null;
    target.wait_assign_text = null;
    target.ln_to_pay = null;
    target.ln_to_eva = null;
    target.ln_control = null;
    target.ln_control_below = null;
    target.rl_cancel = null;
    target.tv_cancel_reason = null;
    target.inter_cancel_time = null;
    target.tv_inter_order_cost = null;
    target.passengerTip = null;
    target.ln_passenger = null;
    target.more = null;
    target.line_before_more = null;

    // Listeners are detached from the views themselves because each anonymous listener holds the
    // final target; without this, a tap after unbind would still reach clickView on the old
    // target.
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    ln1View.setOnClickListener(null);
    ln1View = null;
    ln2View.setOnClickListener(null);
    ln2View = null;
    ln3View.setOnClickListener(null);
    ln3View = null;
    lnToPayView.setOnClickListener(null);
    lnToPayView = null;
    lnToEvaView.setOnClickListener(null);
    lnToEvaView = null;
    lnPassengerView.setOnClickListener(null);
    lnPassengerView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
  }
}
