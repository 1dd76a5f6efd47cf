/*
 * Connects IntercityPayActivity to its layout. It looks up each view by id, stores it in the
 * activity's fields and forwards clicks on the pay button, balance row, second top-up hint and
 * both gateway rows to target.onClick. The click listeners are DebouncingOnClickListener, which
 * drops a click that arrives right after another. Every view given a listener is also kept in a
 * private field, so unbind can detach it. unbind nulls the activity's fields and these views, and
 * throws if it is called twice.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class IntercityPayActivity_ViewBinding implements Unbinder {
  private IntercityPayActivity target;

  private View btnPayView;
  private View rlOverView;
  private View overTip2View;
  private View layPayView, layPayWeixinView;

  public IntercityPayActivity_ViewBinding(IntercityPayActivity target) {
    // Binds against the window's decor view, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntercityPayActivity_ViewBinding(final IntercityPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, so a
    // layout change shows up here rather than as a later null.
    target.tv_chargeValue = Utils.findRequiredViewAsType(source, R.id.tv_chargeValue, "field 'tv_chargeValue'", AppCompatTextView.class);
    target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", ImageView.class);
    target.cb_wx_pay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cb_wx_pay'", ImageView.class);
    View view;
    // btn_pay, rl_over and over_tip2 are both fields and click sources, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_over, "field 'rl_over' and method 'onClick'");
    target.rl_over = Utils.castView(view, R.id.rl_over, "field 'rl_over'", ViewGroup.class);
    rlOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_iv_overchoose = Utils.findRequiredViewAsType(source, R.id.iv_iv_overchoose, "field 'iv_iv_overchoose'", ImageView.class);
    target.over_tip1 = Utils.findRequiredView(source, R.id.over_tip1, "field 'over_tip1'");
    view = Utils.findRequiredView(source, R.id.over_tip2, "field 'over_tip2' and method 'onClick'");
    // over_tip2 is held as a plain View, so no cast is needed.
    target.over_tip2 = view;
    overTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_over_pay = Utils.findRequiredViewAsType(source, R.id.tv_over_pay, "field 'tv_over_pay'", AppCompatTextView.class);

    // lay_pay and lay_pay_weixin have no field in the activity; only their listeners are kept
    // here.
    layPayView = Utils.findRequiredView(source, R.id.lay_pay, "method 'onClick'");
    layPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    layPayWeixinView = Utils.findRequiredView(source, R.id.lay_pay_weixin, "method 'onClick'");
    layPayWeixinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntercityPayActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // working on fields that are already null.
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

    // Detaching the listeners drops the references they hold to the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    rlOverView.setOnClickListener(null);
    rlOverView = null;
    overTip2View.setOnClickListener(null);
    overTip2View = null;
    layPayView.setOnClickListener(null);
    layPayView = null;
    layPayWeixinView.setOnClickListener(null);
    layPayWeixinView= null;
  }
}
