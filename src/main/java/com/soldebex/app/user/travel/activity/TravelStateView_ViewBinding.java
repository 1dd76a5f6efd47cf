/*
 * Wires a TravelStateView to its child views: the constructor looks up each child by resource id,
 * stores it in a field of the target, and gives nine of them a click listener that forwards to the
 * target's clickView. It also keeps its own references to those nine clickable views. unbind can
 * then detach the listeners after the target's fields have been cleared. unbind may run only once,
 * after construction, and each lookup needs the view to be present in the source hierarchy.
 */
package com.soldebex.app.user.travel.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.MyCircleImageView;

/**
 * Holds the bound target plus one reference per view that got a click listener, so nothing here
 * depends on the target's fields surviving unbind.
 */
public class TravelStateView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks that the bindings are already
   * released.
   */
  private TravelStateView target;

  /**
   * Kept apart from target.ln_1 because unbind nulls the target's fields first and still needs
   * this view to remove its listener; the other bound* fields follow the same rule.
   */
  private View boundLn1;

  private View boundLn2;

  private View boundLn3;

  private View boundMore;

  private View boundLlMoney;

  private View boundLlToPay;

  private View boundLlToEvaluate;

  private View boundImgCall;

  private View boundImgChauffeurCall;

  /**
   * Uses the target itself as the root for every lookup, so its child views must already be
   * attached (for example, its layout inflated) before this is called.
   */
  public TravelStateView_ViewBinding(TravelStateView target) {
    this(target, target);
  }

  /**
   * Every lookup goes through the required-view helpers, so a missing id or a view of the wrong
   * class stops construction with an exception instead of leaving a field null; the quoted text
   * names the field in that failure.
   */
  public TravelStateView_ViewBinding(final TravelStateView target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, which needs the raw View for both the cast field
    // and the listener.
    View view;
    // Finds the child and casts it to the given class in one step; a view declared with another
    // class fails here.
    target.text_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'text_status'", AppCompatTextView.class);
    target.tv_travel_info_order_type = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_order_type, "field 'tv_travel_info_order_type'", AppCompatTextView.class);
    target.tv_travel_info_start_time = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_start_time, "field 'tv_travel_info_start_time'", AppCompatTextView.class);
    // Bound as plain View with no cast, so any view type under this id is accepted.
    target.layout_in_call = Utils.findRequiredView(source, R.id.layout_in_call, "field 'layout_in_call'");
    target.layout_driver = Utils.findRequiredView(source, R.id.layout_driver, "field 'layout_driver'");
    target.layout_driver_chauffeur = Utils.findRequiredView(source, R.id.layout_driver_chauffeur, "field 'layout_driver_chauffeur'");
    target.layout_cancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'layout_cancel'");
    // Clickable views follow one order: find, cast into the target's field, remember in a bound
    // field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.ln_1, "field 'ln_1' and method 'clickView'");
    target.ln_1 = Utils.castView(view, R.id.ln_1, "field 'ln_1'", ViewGroup.class);
    boundLn1 = view;
    // The anonymous listener captures the final target, so it keeps the target reachable until
    // unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine clickable views share this handler and pass the clicked view itself, so
        // clickView has to tell them apart, presumably by the view's id.
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_2, "field 'ln_2' and method 'clickView'");
    target.ln_2 = Utils.castView(view, R.id.ln_2, "field 'ln_2'", ViewGroup.class);
    boundLn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_3, "field 'ln_3' and method 'clickView'");
    target.ln_3 = Utils.castView(view, R.id.ln_3, "field 'ln_3'", ViewGroup.class);
    boundLn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // The icon and label inside each ln_ container are bound without listeners; taps are handled
    // only through the containers.
    target.img_btn1 = Utils.findRequiredViewAsType(source, R.id.img_btn1, "field 'img_btn1'", ImageView.class);
    target.tv_service1 = Utils.findRequiredViewAsType(source, R.id.tv_service1, "field 'tv_service1'", AppCompatTextView.class);
    target.img_btn2 = Utils.findRequiredViewAsType(source, R.id.img_btn2, "field 'img_btn2'", ImageView.class);
    target.tv_service2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tv_service2'", AppCompatTextView.class);
    target.img_btn3 = Utils.findRequiredViewAsType(source, R.id.img_btn3, "field 'img_btn3'", ImageView.class);
    target.tv_service3 = Utils.findRequiredViewAsType(source, R.id.tv_service3, "field 'tv_service3'", AppCompatTextView.class);
    // The more icon is the only clickable ImageView in the service row and reports to the same
    // clickView.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'clickView'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    boundMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.ln_travel_time = Utils.findRequiredViewAsType(source, R.id.ln_travel_time, "field 'ln_travel_time'", ViewGroup.class);
    target.tv_dis_amount = Utils.findRequiredViewAsType(source, R.id.tv_dis_amount, "field 'tv_dis_amount'", AppCompatTextView.class);
    target.tv_taxi = Utils.findRequiredViewAsType(source, R.id.tv_taxi, "field 'tv_taxi'", AppCompatTextView.class);
    target.tv_taxi_cancel = Utils.findRequiredViewAsType(source, R.id.tv_taxi_cancel, "field 'tv_taxi_cancel'", AppCompatTextView.class);
    target.tv_chauffeur = Utils.findRequiredViewAsType(source, R.id.tv_chauffeur, "field 'tv_chauffeur'", AppCompatTextView.class);
    target.tv_car_type_tip = Utils.findRequiredViewAsType(source, R.id.tv_car_type_tip, "field 'tv_car_type_tip'", AppCompatTextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", AppCompatTextView.class);
    target.yuyue_icon = Utils.findRequiredView(source, R.id.yuyue_icon, "field 'yuyue_icon'");
    target.tv_dabiaoflag = Utils.findRequiredView(source, R.id.tv_dabiaoflag, "field 'tv_dabiaoflag'");
    target.dj_icon = Utils.findRequiredView(source, R.id.dj_icon, "field 'dj_icon'");
    // Stored without a cast, unlike ln_1 to ln_3, so the field gets whatever View type the layout
    // provides.
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'll_money' and method 'clickView'");
    target.ll_money = view;
    boundLlMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", AppCompatTextView.class);
    target.img_money_tip = Utils.findRequiredView(source, R.id.img_money_tip, "field 'img_money_tip'");
    // ll_to_pay and ll_to_evaluate below are bound the same uncast way as ll_money.
    view = Utils.findRequiredView(source, R.id.ll_to_pay, "field 'll_to_pay' and method 'clickView'");
    target.ll_to_pay = view;
    boundLlToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_evaluate, "field 'll_to_evaluate' and method 'clickView'");
    target.ll_to_evaluate = view;
    boundLlToEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.img_driver_head = Utils.findRequiredViewAsType(source, R.id.img_driver_head, "field 'img_driver_head'", MyCircleImageView.class);
    target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", AppCompatTextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", AppCompatTextView.class);
    target.tv_car_property = Utils.findRequiredViewAsType(source, R.id.tv_car_property, "field 'tv_car_property'", AppCompatTextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", AppCompatTextView.class);
    // Call icon of the driver section; the chauffeur section has its own call icon further down,
    // also routed to clickView.
    view = Utils.findRequiredView(source, R.id.img_call, "field 'img_call' and method 'clickView'");
    target.img_call = Utils.castView(view, R.id.img_call, "field 'img_call'", ImageView.class);
    boundImgCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.img_station_air = Utils.findRequiredViewAsType(source, R.id.img_station_air, "field 'img_station_air'", ImageView.class);
    target.ln_air = Utils.findRequiredViewAsType(source, R.id.ln_air, "field 'ln_air'", ViewGroup.class);
    target.tv_flight_no = Utils.findRequiredViewAsType(source, R.id.tv_flight_no, "field 'tv_flight_no'", AppCompatTextView.class);
    target.img_driver_chauffeur_head = Utils.findRequiredViewAsType(source, R.id.img_driver_chauffeur_head, "field 'img_driver_chauffeur_head'", MyCircleImageView.class);
    target.tv_chauffeur_name = Utils.findRequiredViewAsType(source, R.id.tv_chauffeur_name, "field 'tv_chauffeur_name'", AppCompatTextView.class);
    target.chauffeur_driver_age = Utils.findRequiredViewAsType(source, R.id.chauffeur_driver_age, "field 'chauffeur_driver_age'", AppCompatTextView.class);
    target.tv_chauffeur_star = Utils.findRequiredViewAsType(source, R.id.tv_chauffeur_star, "field 'tv_chauffeur_star'", AppCompatTextView.class);
    // Last clickable binding; its view is kept in boundImgChauffeurCall, and unbind clears that
    // field last.
    view = Utils.findRequiredView(source, R.id.img_chauffeur_call, "field 'img_chauffeur_call' and method 'clickView'");
    target.img_chauffeur_call = Utils.castView(view, R.id.img_chauffeur_call, "field 'img_chauffeur_call'", ImageView.class);
    boundImgChauffeurCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  /**
   * Releases every reference taken in the constructor so the target and its views are no longer
   * held through this object or through the listeners.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is cleared next, yet the target is still needed to
    // clear its view fields.
    TravelStateView target = this.target;
    // A second call finds the field already null and fails here, so callers must call unbind
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call fails at the check above even while the
    // clearing below is still running.
    this.target = null;

    // Every field the constructor assigned is reset to null, including the clickable ones, so the
    // target holds no view from this binding afterwards.
    target.text_status = null;
    target.tv_travel_info_order_type = null;
    target.tv_travel_info_start_time = null;
    target.layout_in_call = null;
    target.layout_driver = null;
    target.layout_driver_chauffeur = null;
    target.layout_cancel = null;
    target.ln_1 = null;
    target.ln_2 = null;
    target.ln_3 = null;
    target.img_btn1 = null;
    target.tv_service1 = null;
    target.img_btn2 = null;
    target.tv_service2 = null;
    target.img_btn3 = null;
    target.tv_service3 = null;
    target.more = null;
    target.ln_travel_time = null;
    target.tv_dis_amount = null;
    target.tv_taxi = null;
    target.tv_taxi_cancel = null;
    target.tv_chauffeur = null;
    target.tv_car_type_tip = null;
    target.tv_car_type = null;
    target.yuyue_icon = null;
    target.tv_dabiaoflag = null;
    target.dj_icon = null;
    target.ll_money = null;
    target.tv_money = null;
    target.img_money_tip = null;
    target.ll_to_pay = null;
    target.ll_to_evaluate = null;
    target.img_driver_head = null;
    target.tv_driver_name = null;
    target.tv_brand = null;
    target.tv_car_property = null;
    target.tv_star = null;
    target.img_call = null;
    target.img_station_air = null;
    target.ln_air = null;
    target.tv_flight_no = null;
    target.img_driver_chauffeur_head = null;
    target.tv_chauffeur_name = null;
    target.chauffeur_driver_age = null;
    target.tv_chauffeur_star = null;
    target.img_chauffeur_call = null;

    // Listeners are removed through the stored bound views because the matching target fields were
    // nulled above; skipping this would leave each view holding a listener that still references
    // the target.
    boundLn1.setOnClickListener(null);
    boundLn1 = null;
    boundLn2.setOnClickListener(null);
    boundLn2 = null;
    boundLn3.setOnClickListener(null);
    boundLn3 = null;
    boundMore.setOnClickListener(null);
    boundMore = null;
    boundLlMoney.setOnClickListener(null);
    boundLlMoney = null;
    boundLlToPay.setOnClickListener(null);
    boundLlToPay = null;
    boundLlToEvaluate.setOnClickListener(null);
    boundLlToEvaluate = null;
    boundImgCall.setOnClickListener(null);
    boundImgCall = null;
    boundImgChauffeurCall.setOnClickListener(null);
    // With every bound field null, this binding holds no views, and a later unbind call still
    // fails at the target check.
    boundImgChauffeurCall = null;
  }
}
