/*
 * Connects OneKeyCarTypeListView's annotated fields to views found in a source view, and routes
 * clicks from four of them to target.click through debouncing listeners. Two more views, the list
 * and the group, are bound without listeners. The clickable views are kept in fields so unbind can
 * detach their listeners and clear every bound field on the target.
 */
package com.brisalor.user.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class OneKeyCarTypeListView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OneKeyCarTypeListView target;

  /**
   * Kept only so unbind can remove the listeners it set.
   */
  private View cancelView;
  private View sureView;
  private View anotherView;
  private View deleteView;

  /**
   * Uses the panel itself as the view to search, which fits because init inflates its layout into
   * the panel.
   */
  public OneKeyCarTypeListView_ViewBinding(OneKeyCarTypeListView target) {
    this(target, target);
  }

  /**
   * Each required lookup throws if the id is missing, and the message names the field or method
   * that needed it.
   */
  public OneKeyCarTypeListView_ViewBinding(final OneKeyCarTypeListView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_car_type_cancel, "field 'select_car_type_cancel' and method 'click'");
    target.select_car_type_cancel = Utils.castView(view, R.id.select_car_type_cancel, "field 'select_car_type_cancel'", AppCompatTextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to click, which
    // dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_car_type_sure, "field 'select_car_type_sure' and method 'click'");
    target.select_car_type_sure = Utils.castView(view, R.id.select_car_type_sure, "field 'select_car_type_sure'", AppCompatTextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two views take no clicks, so they are looked up and cast in one step and not stored
    // here.
    target.recycler_car_type = Utils.findRequiredViewAsType(source, R.id.recycler_car_type, "field 'recycler_car_type'", RecyclerView.class);
    target.fl_call_dj = Utils.findRequiredViewAsType(source, R.id.fl_call_dj, "field 'fl_call_dj'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.text_call_another, "field 'text_call_another' and method 'click'");
    target.text_call_another = Utils.castView(view, R.id.text_call_another, "field 'text_call_another'", AppCompatTextView.class);
    anotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'click'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * May run only once. The second call throws because target was set to null on the first.
   */
  @Override
  public void unbind() {
    OneKeyCarTypeListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_car_type_cancel = null;
    target.select_car_type_sure = null;
    target.recycler_car_type = null;
    target.fl_call_dj = null;
    target.text_call_another = null;
    target.iv_delete = null;

    // Detaching listeners drops the anonymous listeners' hold on target along with the stored
    // views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    anotherView.setOnClickListener(null);
    anotherView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
