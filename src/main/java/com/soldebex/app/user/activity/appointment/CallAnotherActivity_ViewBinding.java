/*
 * Generated ButterKnife binding that fills CallAnotherActivity's five @BindView fields by id from
 * a view tree and sets them back to null on unbind.
 */
package com.soldebex.app.user.activity.appointment;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CallAnotherActivity_ViewBinding implements Unbinder {
  private CallAnotherActivity target;

  public CallAnotherActivity_ViewBinding(CallAnotherActivity target) {
    // With no view given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CallAnotherActivity_ViewBinding(CallAnotherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is missing or the
    // view has another type.
    target.text_call_another = Utils.findRequiredViewAsType(source, R.id.text_call_another, "field 'text_call_another'", AppCompatTextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", EditText.class);
    target.text_number = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'text_number'", EditText.class);
    target.list_caller = Utils.findRequiredViewAsType(source, R.id.list_caller, "field 'list_caller'", RecyclerView.class);
    target.tv_call_hint = Utils.findRequiredViewAsType(source, R.id.tv_call_hint, "field 'tv_call_hint'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CallAnotherActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding no longer references the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_call_another = null;
    target.text_name = null;
    target.text_number = null;
    target.list_caller = null;
    target.tv_call_hint = null;
  }
}
