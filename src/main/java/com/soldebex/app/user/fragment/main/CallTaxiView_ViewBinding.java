/*
 * Wires CallTaxiView's fields and click handling to views found under a source view, and undoes
 * that wiring in unbind. Each clickable view gets a debouncing listener that forwards to
 * target.clickView. The clickable views are kept in fields so that unbind can remove their
 * listeners. img_dabiao and taxi_price are only assigned and get no listener.
 */
package com.soldebex.app.user.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CallTaxiView_ViewBinding implements Unbinder {
  private CallTaxiView target;

  private View imgTaxiView;
  private View typeNameView;
  private View lnDabiaoView;
  private View imgPriceTipView;
  private View lnPriceTipView;

  public CallTaxiView_ViewBinding(CallTaxiView target) {
    // Uses the target itself as the source, for when the bound views are its own descendants.
    this(target, target);
  }

  public CallTaxiView_ViewBinding(final CallTaxiView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so every id here
    // must exist in the source layout.
    view = Utils.findRequiredView(source, R.id.img_taxi, "field 'img_taxi' and method 'clickView'");
    target.img_taxi = Utils.castView(view, R.id.img_taxi, "field 'img_taxi'", ImageView.class);
    imgTaxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_name, "field 'type_name' and method 'clickView'");
    target.type_name = Utils.castView(view, R.id.type_name, "field 'type_name'", AppCompatTextView.class);
    typeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // These two are looked up and cast in one step, with no listener.
    target.img_dabiao = Utils.findRequiredViewAsType(source, R.id.img_dabiao, "field 'img_dabiao'", ImageView.class);
    target.taxi_price = Utils.findRequiredViewAsType(source, R.id.taxi_price, "field 'taxi_price'", AppCompatTextView.class);
    // The container ids have no field; only the view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ln_dabiao, "method 'clickView'");
    lnDabiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_price_tip, "method 'clickView'");
    imgPriceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_price_tip, "method 'clickView'");
    lnPriceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallTaxiView target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the target.
    target.img_taxi = null;
    target.type_name = null;
    target.img_dabiao = null;
    target.taxi_price = null;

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
