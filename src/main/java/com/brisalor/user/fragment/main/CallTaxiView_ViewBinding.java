/*
 * Binds the views of a CallTaxiView to its fields and its click handler, in the form ButterKnife
 * uses for generated bindings. The constructor looks up each required view by id, stores the typed
 * views into the target's fields, and sends clicks from five views to target.clickView. unbind
 * then clears those fields and listeners, and it may run only once per binding.
 */
package com.brisalor.user.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class CallTaxiView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private CallTaxiView target;

  /**
   * These five view fields exist only so that unbind can remove the click listener each view was
   * given.
   */
  private View imgTaxiView;

  private View typeNameView;

  private View lnDabiaoView;

  private View imgPriceTipView;

  private View lnPriceTipView;

  /**
   * Uses the target as its own root view, so each id is looked up inside the CallTaxiView itself.
   */
  public CallTaxiView_ViewBinding(CallTaxiView target) {
    this(target, target);
  }

  public CallTaxiView_ViewBinding(final CallTaxiView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description text if the id is absent
    // from source, so every listed id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.img_taxi, "field 'img_taxi' and method 'clickView'");
    target.img_taxi = Utils.castView(view, R.id.img_taxi, "field 'img_taxi'", ImageView.class);
    imgTaxiView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
    // rapid taps reach clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_name, "field 'type_name' and method 'clickView'");
    target.type_name = Utils.castView(view, R.id.type_name, "field 'type_name'", AppCompatTextView.class);
    typeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // These two views are only stored on the target; they get no click listener, so this binding
    // keeps no reference to them.
    target.img_dabiao = Utils.findRequiredViewAsType(source, R.id.img_dabiao, "field 'img_dabiao'", ImageView.class);
    target.taxi_price = Utils.findRequiredViewAsType(source, R.id.taxi_price, "field 'taxi_price'", AppCompatTextView.class);
    // This view and the next two are bound only for their clicks and have no field on the target.
    view = Utils.findRequiredView(source, R.id.ln_dabiao, "method 'clickView'");
    lnDabiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_price_tip, "method 'clickView'");
    imgPriceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_price_tip, "method 'clickView'");
    lnPriceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CallTaxiView target = this.target;
    // A second call throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_taxi = null;
    target.type_name = null;
    target.img_dabiao = null;
    target.taxi_price = null;

    // Removing the listeners means the views no longer hold references back to the target.
    imgTaxiView.setOnClickListener(null);
    imgTaxiView = null;
    typeNameView.setOnClickListener(null);
    typeNameView = null;
    lnDabiaoView.setOnClickListener(null);
    lnDabiaoView = null;
    imgPriceTipView.setOnClickListener(null);
    imgPriceTipView = null;
    lnPriceTipView.setOnClickListener(null);
    lnPriceTipView = null;
  }
}
