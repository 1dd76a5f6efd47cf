/*
 * Connects OneKeyCarTypeListView to its inflated layout. It looks up six views by id, casts each
 * into the target's package-private fields, and gives four of them click listeners that forward to
 * target.click. unbind reverses this once: it clears the target fields, removes the listeners and
 * drops its own view references, and it throws if called a second time.
 */
package com.soldebex.app.user.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class OneKeyCarTypeListView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OneKeyCarTypeListView target;

  /**
   * Kept only so unbind can detach the click listener from this view; the same holds for the three
   * fields below.
   */
  private View selectCarTypeCancelView;

  private View selectCarTypeSureView;

  private View textCallAnotherView;

  private View ivDeleteView;

  public OneKeyCarTypeListView_ViewBinding(OneKeyCarTypeListView target) {
    // Uses the target itself as the root to search, which works because the layout is inflated
    // into the target.
    this(target, target);
  }

  public OneKeyCarTypeListView_ViewBinding(final OneKeyCarTypeListView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if the id is absent from
    // source; the found view is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.select_car_type_cancel, "field 'select_car_type_cancel' and method 'click'");
    target.select_car_type_cancel = Utils.castView(view, R.id.select_car_type_cancel, "field 'select_car_type_cancel'", AppCompatTextView.class);
    selectCarTypeCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on confirm or cancel runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_car_type_sure, "field 'select_car_type_sure' and method 'click'");
    target.select_car_type_sure = Utils.castView(view, R.id.select_car_type_sure, "field 'select_car_type_sure'", AppCompatTextView.class);
    selectCarTypeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two views have no click handler, so they are only looked up and cast.
    target.recycler_car_type = Utils.findRequiredViewAsType(source, R.id.recycler_car_type, "field 'recycler_car_type'", RecyclerView.class);
    target.fl_call_dj = Utils.findRequiredViewAsType(source, R.id.fl_call_dj, "field 'fl_call_dj'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.text_call_another, "field 'text_call_another' and method 'click'");
    target.text_call_another = Utils.castView(view, R.id.text_call_another, "field 'text_call_another'", AppCompatTextView.class);
    textCallAnotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'click'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneKeyCarTypeListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to the bound views.
    target.select_car_type_cancel = null;
    target.select_car_type_sure = null;
    target.recycler_car_type = null;
    target.fl_call_dj = null;
    target.text_call_another = null;
    target.iv_delete = null;

    // Listeners are removed from the stored views so that later taps no longer reach target.click.
    selectCarTypeCancelView.setOnClickListener(null);
    selectCarTypeCancelView = null;
    selectCarTypeSureView.setOnClickListener(null);
    selectCarTypeSureView = null;
    textCallAnotherView.setOnClickListener(null);
    textCallAnotherView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
