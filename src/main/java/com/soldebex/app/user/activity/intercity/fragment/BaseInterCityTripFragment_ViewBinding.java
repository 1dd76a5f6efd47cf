/*
 * Binds the four view fields of BaseInterCityTripFragment from its inflated root and clears them
 * again. The constructor looks each view up by id and type; unbind nulls those fields and drops
 * the target, so it can succeed only once.
 */
package com.soldebex.app.user.activity.intercity.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BaseInterCityTripFragment_ViewBinding implements Unbinder {
  private BaseInterCityTripFragment target;

  public BaseInterCityTripFragment_ViewBinding(BaseInterCityTripFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_trip, "field 'recyclerView'", RecyclerView.class);
    target.lay_msg = Utils.findRequiredViewAsType(source, R.id.lay_msg, "field 'lay_msg'", ViewGroup.class);
    target.text_msg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'text_msg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BaseInterCityTripFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.lay_msg = null;
    target.text_msg = null;
  }
}
