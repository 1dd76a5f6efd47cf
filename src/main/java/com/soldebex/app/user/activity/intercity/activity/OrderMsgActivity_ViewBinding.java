/*
 * Connects OrderMsgActivity to its layout: each field is filled from the view with its resource
 * id, and two views, pay and confirm_tv_cancel, also forward clicks to the activity's onClick.
 * Lookups run in the order written and stop at the first missing or wrongly typed view, which
 * Butter Knife reports with an IllegalStateException naming the field. unbind reverses the work:
 * it nulls every field set here and removes both click listeners, and it may run only once per
 * binding.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class OrderMsgActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private OrderMsgActivity target;

  /**
   * Kept only so unbind can detach the pay view's click listener.
   */
  private View view2131297381;

  /**
   * Same role for the confirm_tv_cancel view.
   */
  private View view2131296533;

  public OrderMsgActivity_ViewBinding(OrderMsgActivity target) {
    // The decor view is searched, so setContentView must have run before this constructor, or the
    // first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets a caller bind against any root view that contains these ids instead
   * of the window.
   */
  public OrderMsgActivity_ViewBinding(final OrderMsgActivity target, View source) {
    this.target = target;

    View view;
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", AppCompatTextView.class);
    // Field and id names differ here (img_status from img_order_status); only the id decides which
    // view is found.
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'img_status'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", AppCompatTextView.class);
    target.inter_time = Utils.findRequiredViewAsType(source, R.id.inter_time, "field 'inter_time'", AppCompatTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.tv_peopleCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleCount, "field 'tv_peopleCount'", AppCompatTextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", AppCompatTextView.class);
    target.card_unusual = Utils.findRequiredViewAsType(source, R.id.card_unusual, "field 'card_unusual'", CardView.class);
    // tv_unusual and tv_unusual_time are typed EditText, so the layout views with these ids must
    // be EditText or a subclass, unlike the AppCompatTextView fields around them.
    target.tv_unusual = Utils.findRequiredViewAsType(source, R.id.tv_unusual, "field 'tv_unusual'", EditText.class);
    target.tv_unusual_time = Utils.findRequiredViewAsType(source, R.id.tv_unusual_time, "field 'tv_unusual_time'", EditText.class);
    target.ln_cancel = Utils.findRequiredViewAsType(source, R.id.ln_cancel, "field 'ln_cancel'", LinearLayout.class);
    // tv_cancel is also an EditText while tv_cancel_time beside it is an AppCompatTextView; the
    // cast checks each one separately.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", EditText.class);
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", AppCompatTextView.class);
    target.tv_price_title = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tv_price_title'", AppCompatTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", AppCompatTextView.class);
    // tv_startPrice, tv_endPrice, tv_off and tv_offPrice read ids spelled differently:
    // tv_start_price, tv_end_price, tv_off_title and tv_off_price.
    target.tv_startPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tv_startPrice'", AppCompatTextView.class);
    target.tv_endPrice = Utils.findRequiredViewAsType(source, R.id.tv_end_price, "field 'tv_endPrice'", AppCompatTextView.class);
    target.rl_off = Utils.findRequiredViewAsType(source, R.id.rl_off, "field 'rl_off'", RelativeLayout.class);
    target.tv_off = Utils.findRequiredViewAsType(source, R.id.tv_off_title, "field 'tv_off'", AppCompatTextView.class);
    target.tv_offPrice = Utils.findRequiredViewAsType(source, R.id.tv_off_price, "field 'tv_offPrice'", AppCompatTextView.class);
    target.rl_return = Utils.findRequiredViewAsType(source, R.id.rl_return, "field 'rl_return'", RelativeLayout.class);
    target.tv_return_title = Utils.findRequiredViewAsType(source, R.id.tv_return_title, "field 'tv_return_title'", AppCompatTextView.class);
    target.tv_return_price = Utils.findRequiredViewAsType(source, R.id.tv_return_price, "field 'tv_return_price'", AppCompatTextView.class);
    // tv_payPeice is filled from tv_pay_price.
    target.tv_payPeice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_payPeice'", AppCompatTextView.class);
    // The id keeps the spelling tv_start_stattion; renaming it in the layout needs the same change
    // here.
    target.tv_start_station = Utils.findRequiredViewAsType(source, R.id.tv_start_stattion, "field 'tv_start_station'", AppCompatTextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", AppCompatTextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", AppCompatTextView.class);
    target.tv_end_station = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tv_end_station'", AppCompatTextView.class);
    target.inter_tv_send = Utils.findRequiredViewAsType(source, R.id.inter_tv_send, "field 'inter_tv_send'", AppCompatTextView.class);
    target.inter_tv_receive = Utils.findRequiredViewAsType(source, R.id.inter_tv_receive, "field 'inter_tv_receive'", AppCompatTextView.class);
    target.img_inter_package_name = Utils.findRequiredViewAsType(source, R.id.img_inter_package_name, "field 'img_inter_package_name'", ImageView.class);
    target.inter_tv_package_weight_value = Utils.findRequiredViewAsType(source, R.id.inter_tv_package_weight_value, "field 'inter_tv_package_weight_value'", AppCompatTextView.class);
    target.inter_tv_package_volume = Utils.findRequiredViewAsType(source, R.id.inter_tv_package_volume, "field 'inter_tv_package_volume'", AppCompatTextView.class);
    target.inter_tv_package_volume_value = Utils.findRequiredViewAsType(source, R.id.inter_tv_package_volume_value, "field 'inter_tv_package_volume_value'", AppCompatTextView.class);
    target.inter_package_tv_tank_price = Utils.findRequiredViewAsType(source, R.id.inter_package_tv_tank_price, "field 'inter_package_tv_tank_price'", AppCompatTextView.class);
    target.tv_package_remark = Utils.findRequiredViewAsType(source, R.id.tv_package_remark, "field 'tv_package_remark'", AppCompatTextView.class);
    // package_cardView and package_fee_cardView must be CardView in the layout, like card_unusual
    // above.
    target.package_cardView = Utils.findRequiredViewAsType(source, R.id.package_cardView, "field 'package_cardView'", CardView.class);
    target.package_fee_cardView = Utils.findRequiredViewAsType(source, R.id.package_fee_cardView, "field 'package_fee_cardView'", CardView.class);
    // inter_et_package_name is cast to AppCompatTextView, so an EditText with this id would fail
    // the cast, as EditText does not extend AppCompatTextView.
    target.inter_et_package_name = Utils.findRequiredViewAsType(source, R.id.inter_et_package_name, "field 'inter_et_package_name'", AppCompatTextView.class);
    // For pay, findRequiredView locates the view once and castView types it for bt_pay, so one
    // instance serves as field, click source and listener holder.
    view = Utils.findRequiredView(source, R.id.pay, "field 'bt_pay' and method 'onClick'");
    target.bt_pay = Utils.castView(view, R.id.pay, "field 'bt_pay'", Button.class);
    view2131297381 = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which gets the clicked view and must tell pay from
        // confirm_tv_cancel itself.
        target.onClick(p0);
      }
    });
    target.tv_package_sum = Utils.findRequiredViewAsType(source, R.id.tv_package_sum, "field 'tv_package_sum'", AppCompatTextView.class);
    target.package_delivery_fee = Utils.findRequiredViewAsType(source, R.id.package_delivery_fee, "field 'package_delivery_fee'", AppCompatTextView.class);
    target.package_tv_tohome_price = Utils.findRequiredViewAsType(source, R.id.package_tv_tohome_price, "field 'package_tv_tohome_price'", AppCompatTextView.class);
    target.goods_discount = Utils.findRequiredViewAsType(source, R.id.goods_discount, "field 'goods_discount'", AppCompatTextView.class);
    target.inter_package_tv_start_price = Utils.findRequiredViewAsType(source, R.id.inter_package_tv_start_price, "field 'inter_package_tv_start_price'", AppCompatTextView.class);
    target.tv_off_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_off_goods_title, "field 'tv_off_goods_title'", AppCompatTextView.class);
    // rl_goods_off, ln_goods_cancel and rl_goods_return use findRequiredView with no type, so any
    // view class with these ids is accepted and the fields hold plain View references.
    target.rl_goods_off = Utils.findRequiredView(source, R.id.rl_goods_off, "field 'rl_goods_off'");
    target.ln_goods_cancel = Utils.findRequiredView(source, R.id.ln_goods_cancel, "field 'ln_goods_cancel'");
    target.tv_goods_cancel = Utils.findRequiredViewAsType(source, R.id.tv_goods_cancel, "field 'tv_goods_cancel'", AppCompatTextView.class);
    target.tv_goods_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_goods_cancel_time, "field 'tv_goods_cancel_time'", AppCompatTextView.class);
    target.rl_goods_return = Utils.findRequiredView(source, R.id.rl_goods_return, "field 'rl_goods_return'");
    target.tv_goods_return_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_return_title, "field 'tv_goods_return_title'", AppCompatTextView.class);
    target.tv_goods_return_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_return_price, "field 'tv_goods_return_price'", AppCompatTextView.class);
    // confirm_tv_cancel follows the same find, cast and store pattern as pay, and its listener is
    // released in unbind the same way.
    view = Utils.findRequiredView(source, R.id.confirm_tv_cancel, "field 'confirm_tv_cancel' and method 'onClick'");
    target.confirm_tv_cancel = Utils.castView(view, R.id.confirm_tv_cancel, "field 'confirm_tv_cancel'", AppCompatTextView.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // inter_cardView, passenger_cardView, ll_mark and ll_inter_mark_info are untyped lookups too;
    // they must exist in the layout but may be any view class.
    target.inter_cardView = Utils.findRequiredView(source, R.id.inter_cardView, "field 'inter_cardView'");
    target.passenger_cardView = Utils.findRequiredView(source, R.id.passenger_cardView, "field 'passenger_cardView'");
    target.inter_tv_tank_price = Utils.findRequiredViewAsType(source, R.id.inter_tv_tank_price, "field 'inter_tv_tank_price'", AppCompatTextView.class);
    target.ll_mark = Utils.findRequiredView(source, R.id.ll_mark, "field 'll_mark'");
    target.ll_inter_mark_info = Utils.findRequiredView(source, R.id.ll_inter_mark_info, "field 'll_inter_mark_info'");
    // The two phone views are looked up last; a layout missing either one still throws, after
    // every earlier field has been assigned.
    target.inter_tv_send_phone = Utils.findRequiredViewAsType(source, R.id.inter_tv_send_phone, "field 'inter_tv_send_phone'", AppCompatTextView.class);
    target.inter_tv_receive_phone = Utils.findRequiredViewAsType(source, R.id.inter_tv_receive_phone, "field 'inter_tv_receive_phone'", AppCompatTextView.class);
  }

  /**
   * Must be called at most once; it clears the activity's view fields so they no longer point into
   * the view tree.
   */
  @Override
  public void unbind() {
    OrderMsgActivity target = this.target;
    // The null target left by a first unbind makes a second call throw here, before it could reach
    // the already nulled listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as unbound, while the local copy still
    // reaches the activity.
    this.target = null;

    // Fields are nulled in the order they were assigned; a field added to the constructor needs a
    // matching line here.
    target.tv_line = null;
    target.img_status = null;
    target.tv_type = null;
    target.inter_time = null;
    target.tv_name = null;
    target.tv_peopleCount = null;
    target.tv_remark = null;
    target.card_unusual = null;
    target.tv_unusual = null;
    target.tv_unusual_time = null;
    target.ln_cancel = null;
    target.tv_cancel = null;
    target.tv_cancel_time = null;
    target.tv_price_title = null;
    target.tv_price = null;
    target.tv_startPrice = null;
    target.tv_endPrice = null;
    target.rl_off = null;
    target.tv_off = null;
    target.tv_offPrice = null;
    target.rl_return = null;
    target.tv_return_title = null;
    target.tv_return_price = null;
    target.tv_payPeice = null;
    target.tv_start_station = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_end_station = null;
    target.inter_tv_send = null;
    target.inter_tv_receive = null;
    target.img_inter_package_name = null;
    target.inter_tv_package_weight_value = null;
    target.inter_tv_package_volume = null;
    target.inter_tv_package_volume_value = null;
    target.inter_package_tv_tank_price = null;
    target.tv_package_remark = null;
    target.package_cardView = null;
    target.package_fee_cardView = null;
    target.inter_et_package_name = null;
    target.bt_pay = null;
    target.tv_package_sum = null;
    target.package_delivery_fee = null;
    target.package_tv_tohome_price = null;
    target.goods_discount = null;
    target.inter_package_tv_start_price = null;
    target.tv_off_goods_title = null;
    target.rl_goods_off = null;
    target.ln_goods_cancel = null;
    target.tv_goods_cancel = null;
    target.tv_goods_cancel_time = null;
    target.rl_goods_return = null;
    target.tv_goods_return_title = null;
    target.tv_goods_return_price = null;
    target.confirm_tv_cancel = null;
    target.inter_cardView = null;
    target.passenger_cardView = null;
    target.inter_tv_tank_price = null;
    target.ll_mark = null;
    target.ll_inter_mark_info = null;
    target.inter_tv_send_phone = null;
    target.inter_tv_receive_phone = null;

    // Removing the listeners keeps the anonymous listeners, which capture target, from linking the
    // views back to the activity.
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
