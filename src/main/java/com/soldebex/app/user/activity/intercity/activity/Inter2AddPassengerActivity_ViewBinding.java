/*
 * Binds the activity's views and click handlers by id and releases them on unbind. The constructor
 * looks up each required view, assigns the three fields, and routes clicks on the confirm button
 * and the add-passenger label to clickView through debouncing listeners. Unbind reverses this and
 * succeeds only once.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.inter.AddPassengerView;

public class Inter2AddPassengerActivity_ViewBinding implements Unbinder {
  private Inter2AddPassengerActivity target;

  private View commonBtnView;

  private View tvAddPassengerView;

  @UiThread
  public Inter2AddPassengerActivity_ViewBinding(Inter2AddPassengerActivity target) {
    // Without an explicit source view, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Inter2AddPassengerActivity_ViewBinding(final Inter2AddPassengerActivity target,
      View source) {
    this.target = target;

    View view;
    target.addPassengerView = Utils.findRequiredViewAsType(source, R.id.addPassengerView, "field 'addPassengerView'", AddPassengerView.class);
    target.recycler_passenger = Utils.findRequiredViewAsType(source, R.id.recycler_passenger, "field 'recycler_passenger'", RecyclerView.class);
    // common_btn is both a bound field and a click target, so one lookup is cast for the field and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.common_btn, "field 'common_btn' and method 'clickView'");
    target.common_btn = Utils.castView(view, R.id.common_btn, "field 'common_btn'", AppCompatTextView.class);
    commonBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // The add label has no field; only its view reference is kept, so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_add_passenger, "method 'clickView'");
    tvAddPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Inter2AddPassengerActivity target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPassengerView = null;
    target.recycler_passenger = null;
    target.common_btn = null;

    commonBtnView.setOnClickListener(null);
    commonBtnView = null;
    tvAddPassengerView.setOnClickListener(null);
    tvAddPassengerView = null;
  }
}
