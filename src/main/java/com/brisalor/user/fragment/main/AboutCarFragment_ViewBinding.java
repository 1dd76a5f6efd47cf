/*
 * ButterKnife binding that finds each view of AboutCarFragment by id inside the source view and
 * assigns it to the fragment's matching field. Where a class is given, the view is cast to that
 * class. unbind sets the same fields back to null and can succeed only once per binding.
 */
package com.brisalor.user.fragment.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;
import com.brisalor.user.fragment.main.chauffeur.AboutChauffeurView;
import com.brisalor.user.view.ScrollTextView;

public class AboutCarFragment_ViewBinding implements Unbinder {
  private AboutCarFragment target;

  public AboutCarFragment_ViewBinding(AboutCarFragment target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from source, so the inflated layout must
    // contain every id listed here.
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.layout_about = Utils.findRequiredView(source, R.id.layout_about, "field 'layout_about'");
    // The field name differs from its id: callTaxiView is bound from onekey_TaxiView.
    target.callTaxiView = Utils.findRequiredViewAsType(source, R.id.onekey_TaxiView, "field 'callTaxiView'", CallTaxiView.class);
    target.layout_change_car = Utils.findRequiredViewAsType(source, R.id.layout_change_car, "field 'layout_change_car'", ViewGroup.class);
    target.layout_taxi_thanks = Utils.findRequiredViewAsType(source, R.id.layout_taxi_thanks, "field 'layout_taxi_thanks'", ViewGroup.class);
    target.tv_one_key_taxi_thanks = Utils.findRequiredViewAsType(source, R.id.tv_one_key_taxi_thanks, "field 'tv_one_key_taxi_thanks'", AppCompatTextView.class);
    target.tv_onekeybtn = Utils.findRequiredViewAsType(source, R.id.tv_onekeybtn, "field 'tv_onekeybtn'", AppCompatTextView.class);
    target.ll_location = Utils.findRequiredView(source, R.id.ll_location, "field 'll_location'");
    target.layout_about_chauffeur = Utils.findRequiredViewAsType(source, R.id.layout_about_chauffeur, "field 'layout_about_chauffeur'", AboutChauffeurView.class);
  }

  @Override
  public void unbind() {
    AboutCarFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollTextView = null;
    target.layout_about = null;
    target.callTaxiView = null;
    target.layout_change_car = null;
    target.layout_taxi_thanks = null;
    target.tv_one_key_taxi_thanks = null;
    target.tv_onekeybtn = null;
    target.ll_location = null;
    target.layout_about_chauffeur = null;
  }
}
