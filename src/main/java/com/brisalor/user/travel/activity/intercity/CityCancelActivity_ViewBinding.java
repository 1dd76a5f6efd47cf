/*
 * Binds CityCancelActivity's annotated fields to views. The constructor finds each required view
 * by id under the source view, casts it to the field's type and stores it in the activity, failing
 * if a view is missing or has the wrong type. The cancel button's clicks are routed to the
 * activity's clicked method through a debouncing listener. unbind nulls those fields, removes the
 * click listener, and may run only once.
 */
package com.brisalor.user.travel.activity.intercity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class CityCancelActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private CityCancelActivity target;

  /**
   * Kept so that unbind can detach the click listener it attached.
   */
  private View cancelBtnView;

  public CityCancelActivity_ViewBinding(CityCancelActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CityCancelActivity_ViewBinding(final CityCancelActivity target, View source) {
    this.target = target;

    target.cancelReasonsLV = Utils.findRequiredViewAsType(source, R.id.cancel_reasons_lv, "field 'cancelReasonsLV'", ListView.class);
    target.cancelReasonET = Utils.findRequiredViewAsType(source, R.id.cancel_reason_et, "field 'cancelReasonET'", EditText.class);
    // A single lookup serves both the cancelBtn field and the click binding. The description
    // string names both for the error message.
    View view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'clicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a double
    // tap calls clicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    target.cancelRG = Utils.findRequiredViewAsType(source, R.id.cancel_rg, "field 'cancelRG'", RadioGroup.class);
    target.cancelUserRbtn = Utils.findRequiredViewAsType(source, R.id.cancel_user_rbtn, "field 'cancelUserRbtn'", RadioButton.class);
    target.cancelTimeRbtn = Utils.findRequiredViewAsType(source, R.id.cancel_time_rbtn, "field 'cancelTimeRbtn'", RadioButton.class);
    target.cancelDriverRbtn = Utils.findRequiredViewAsType(source, R.id.cancel_driver_rbtn, "field 'cancelDriverRbtn'", RadioButton.class);
    target.cancelOthersRbtn = Utils.findRequiredViewAsType(source, R.id.cancel_others_rbtn, "field 'cancelOthersRbtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CityCancelActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelReasonsLV = null;
    target.cancelReasonET = null;
    target.cancelBtn = null;
    target.cancelRG = null;
    target.cancelUserRbtn = null;
    target.cancelTimeRbtn = null;
    target.cancelDriverRbtn = null;
    target.cancelOthersRbtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
