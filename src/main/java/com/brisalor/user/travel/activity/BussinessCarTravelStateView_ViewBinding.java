/*
 * Connects a BussinessCarTravelStateView to its layout: the constructor looks up each required id
 * under the source view and stores the view in the target's field, and for eight clickable ids it
 * also installs a debounced listener that forwards to target.clickView. The binding keeps its own
 * reference to each clickable view and to the target. unbind later clears the target's fields,
 * then detaches those listeners, and leaves the binding unusable.
 */
package com.brisalor.user.travel.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brisalor.user.R;
import com.soldebex.app.user.view.MyCircleImageView;

/**
 * Binds BussinessCarTravelStateView's fields and routes its clickable ids to clickView through
 * debounced listeners.
 */
public class BussinessCarTravelStateView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private BussinessCarTravelStateView target;

  /**
   * Each of these eight holds a view that got a listener, so unbind can still reach it after the
   * target's fields have been nulled.
   */
  private View imgCallView;

  private View llConfirmEndView;

  private View moreView;

  private View ln1View;

  private View ln2View;

  private View ln3View;

  private View llMoneyView;

  private View llToEvaluateView;

  public BussinessCarTravelStateView_ViewBinding(BussinessCarTravelStateView target) {
    // The target is also the view searched, so every id must lie inside the target's own view
    // hierarchy.
    this(target, target);
  }

  /**
   * source is the root searched for every id; target only receives the results, so the two may
   * differ when the views live outside the target.
   */
  public BussinessCarTravelStateView_ViewBinding(final BussinessCarTravelStateView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the quoted field and method when the id is
    // absent, so a layout change that removes one of these ids breaks binding at construction, not
    // at the click.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'clickView'");
    // castView checks the found view against ImageView and fails with the quoted field name on a
    // mismatch.
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    // The listener is debounced so a quick double tap does not call clickView twice; the view
    // passed on is the tapped one, so clickView must tell the eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views without a click handler are bound in a single typed lookup and keep no reference in
    // the binding.
    target.img_driver_head = Utils.findRequiredViewAsType(source, R.id.img_driver_head, "field 'img_driver_head'", MyCircleImageView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", AppCompatTextView.class);
    // Fields bound with findRequiredView and no type are plain View fields on the target.
    target.layout_driver = Utils.findRequiredView(source, R.id.layout_driver, "field 'layout_driver'");
    view = Utils.findRequiredView(source, R.id.img_call, "field 'img_call' and method 'clickView'");
    target.img_call = Utils.castView(view, R.id.img_call, "field 'img_call'", ImageView.class);
    imgCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.below_status = Utils.findRequiredView(source, R.id.below_status, "field 'below_status'");
    target.text_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'text_status'", AppCompatTextView.class);
    target.layout_cancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'layout_cancel'");
    target.line_before_more = Utils.findRequiredView(source, R.id.line_before_more, "field 'line_before_more'");
    target.layout_in_call = Utils.findRequiredView(source, R.id.layout_in_call, "field 'layout_in_call'");
    target.tv_car_type_tip = Utils.findRequiredViewAsType(source, R.id.tv_car_type_tip, "field 'tv_car_type_tip'", AppCompatTextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", AppCompatTextView.class);
    target.ln_container_order = Utils.findRequiredView(source, R.id.ln_container_order, "field 'ln_container_order'");
    target.tv_travel_info_order_type = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_order_type, "field 'tv_travel_info_order_type'", AppCompatTextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", AppCompatTextView.class);
    target.tv_car_property = Utils.findRequiredViewAsType(source, R.id.tv_car_property, "field 'tv_car_property'", AppCompatTextView.class);
    target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", AppCompatTextView.class);
    // ln_1 to ln_3 are cast to ViewGroup, so each id must stand on a layout container, not a
    // single widget.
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
    target.tv_service1 = Utils.findRequiredViewAsType(source, R.id.tv_service1, "field 'tv_service1'", AppCompatTextView.class);
    target.tv_service2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tv_service2'", AppCompatTextView.class);
    target.tv_service3 = Utils.findRequiredViewAsType(source, R.id.tv_service3, "field 'tv_service3'", AppCompatTextView.class);
    target.img_btn1 = Utils.findRequiredViewAsType(source, R.id.img_btn1, "field 'img_btn1'", ImageView.class);
    target.img_btn2 = Utils.findRequiredViewAsType(source, R.id.img_btn2, "field 'img_btn2'", ImageView.class);
    target.img_btn3 = Utils.findRequiredViewAsType(source, R.id.img_btn3, "field 'img_btn3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'll_money' and method 'clickView'");
    // ll_money is assigned with no cast, as are ll_confirm_end and ll_to_evaluate below, so any
    // view type satisfies these three ids.
    target.ll_money = view;
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.img_money_tip = Utils.findRequiredView(source, R.id.img_money_tip, "field 'img_money_tip'");
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", AppCompatTextView.class);
    target.total_mail = Utils.findRequiredViewAsType(source, R.id.total_mail, "field 'total_mail'", AppCompatTextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", AppCompatTextView.class);
    target.ln_travel_time = Utils.findRequiredView(source, R.id.ln_travel_time, "field 'ln_travel_time'");
    target.tv_travel_info_start_time = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_start_time, "field 'tv_travel_info_start_time'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_confirm_end, "field 'll_confirm_end' and method 'clickView'");
    target.ll_confirm_end = view;
    llConfirmEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Last clickable id; together with more, img_call, ln_1 to ln_3, ll_money and ll_confirm_end
    // it makes the eight views whose listeners unbind removes.
    view = Utils.findRequiredView(source, R.id.ll_to_evaluate, "field 'll_to_evaluate' and method 'clickView'");
    target.ll_to_evaluate = view;
    llToEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BussinessCarTravelStateView target = this.target;
    // The local copy is taken before the field is nulled, so the steps below can still reach the
    // target; a second unbind finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 35 fields the constructor set are nulled, in the same order of ids as the lookups,
    // dropping the target's references to its child views.
    target.more = null;
    target.img_driver_head = null;
    target.tv_star = null;
    target.layout_driver = null;
    target.img_call = null;
    target.below_status = null;
    target.text_status = null;
    target.layout_cancel = null;
    target.line_before_more = null;
    target.layout_in_call = null;
    target.tv_car_type_tip = null;
    target.tv_car_type = null;
    target.ln_container_order = null;
    target.tv_travel_info_order_type = null;
    target.tv_brand = null;
    target.tv_car_property = null;
    target.tv_driver_name = null;
    target.ln_1 = null;
    target.ln_2 = null;
    target.ln_3 = null;
    target.tv_service1 = null;
    target.tv_service2 = null;
    target.tv_service3 = null;
    target.img_btn1 = null;
    target.img_btn2 = null;
    target.img_btn3 = null;
    target.ll_money = null;
    target.img_money_tip = null;
    target.tv_money = null;
    target.total_mail = null;
    target.total_time = null;
    target.ln_travel_time = null;
    target.tv_travel_info_start_time = null;
    target.ll_confirm_end = null;
    target.ll_to_evaluate = null;

    // Listeners are removed through the binding's saved references because the target fields above
    // are already null; each reference is nulled after use.
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    llConfirmEndView.setOnClickListener(null);
    llConfirmEndView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    ln1View.setOnClickListener(null);
    ln1View = null;
    ln2View.setOnClickListener(null);
    ln2View = null;
    ln3View.setOnClickListener(null);
    ln3View = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llToEvaluateView.setOnClickListener(null);
    llToEvaluateView = null;
  }
}
