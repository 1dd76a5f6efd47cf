/*
 * Connects the views of the pay layout to IntercityPayActivity's fields and routes clicks on five
 * of them to its onClick. The constructor finds each view by id and fails if a required one is
 * missing. It keeps the clickable views in fields so unbind can later clear their listeners and
 * null every bound field. unbind may run only once; a second call throws.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class IntercityPayActivity_ViewBinding implements Unbinder {
  private IntercityPayActivity target;

  private View view7f090552;

  private View view7f090345;

  private View view7f090344;

  private View view7f090472;

  private View view7f0900bb;

  /**
   * Binds against the activity's decor view, so setContentView must already have run, as it does
   * in onCreate before ButterKnife.bind.
   */
  public IntercityPayActivity_ViewBinding(IntercityPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntercityPayActivity_ViewBinding(final IntercityPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.tv_chargeValue = Utils.findRequiredViewAsType(source, R.id.tv_chargeValue, "field 'tv_chargeValue'", AppCompatTextView.class);
    target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", ImageView.class);
    target.cb_wx_pay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cb_wx_pay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    view7f0900bb = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the main thread's
    // next pass, so a double tap on btn_pay sends a single pay request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_over, "field 'rl_over' and method 'onClick'");
    target.rl_over = Utils.castView(view, R.id.rl_over, "field 'rl_over'", ViewGroup.class);
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_iv_overchoose = Utils.findRequiredViewAsType(source, R.id.iv_iv_overchoose, "field 'iv_iv_overchoose'", ImageView.class);
    // over_tip1 is bound as a plain View with no click handler; only over_tip2 reacts to taps.
    target.over_tip1 = Utils.findRequiredView(source, R.id.over_tip1, "field 'over_tip1'");
    view = Utils.findRequiredView(source, R.id.over_tip2, "field 'over_tip2' and method 'onClick'");
    target.over_tip2 = view;
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_over_pay = Utils.findRequiredViewAsType(source, R.id.tv_over_pay, "field 'tv_over_pay'", AppCompatTextView.class);
    // lay_pay and lay_pay_weixin have no field in the activity. Only the listener is attached, and
    // the view is kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.lay_pay, "method 'onClick'");
    view7f090344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_pay_weixin, "method 'onClick'");
    view7f090345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntercityPayActivity target = this.target;
    // Nulling target first makes any repeated unbind call fail here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chargeValue = null;
    target.cb_ali_pay = null;
    target.cb_wx_pay = null;
    target.btn_pay = null;
    target.rl_over = null;
    target.iv_iv_overchoose = null;
    target.over_tip1 = null;
    target.over_tip2 = null;
    target.tv_over_pay = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views can
    // no longer call into the activity.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f090344.setOnClickListener(null);
    view7f090344 = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
  }
}
