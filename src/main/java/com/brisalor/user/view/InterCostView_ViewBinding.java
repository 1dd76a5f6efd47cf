/*
 * ButterKnife binding for InterCostView that finds the five annotated views by id. It attaches
 * debounced click listeners that route the coupon row and close button into clickView, and keeps
 * those two views so unbind() can detach the listeners. unbind() nulls every bound field and may
 * run only once; a second call throws IllegalStateException.
 */
package com.brisalor.user.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class InterCostView_ViewBinding implements Unbinder {
  private InterCostView target;

  private View rlCouponView;

  private View btnCloseView;

  public InterCostView_ViewBinding(InterCostView target) {
    this(target, target);
  }

  public InterCostView_ViewBinding(final InterCostView target, View source) {
    this.target = target;

    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    target.free_detail = Utils.findRequiredViewAsType(source, R.id.recycler_inter_sum, "field 'free_detail'", RecyclerView.class);
    View view;
    // The coupon row is looked up once and used both as the rl_coupon field, cast to ViewGroup,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'clickView'");
    target.rl_coupon = Utils.castView(view, R.id.rl_coupon, "field 'rl_coupon'", ViewGroup.class);
    rlCouponView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession after one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.coupon_tip = Utils.findRequiredViewAsType(source, R.id.coupon_tip, "field 'coupon_tip'", AppCompatTextView.class);
    target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", AppCompatTextView.class);
    // The close button has no field; it is kept only in btnCloseView so its listener can be
    // removed on unbind.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickView'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    InterCostView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_price = null;
    target.free_detail = null;
    target.rl_coupon = null;
    target.coupon_tip = null;
    target.tv_coupon_title = null;

    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
