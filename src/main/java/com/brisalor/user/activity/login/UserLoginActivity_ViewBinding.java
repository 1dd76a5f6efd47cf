/*
 * Binds UserLoginActivity's annotated fields to views found under the activity's decor view or a
 * given root. It routes clicks on the next, back and send-code views to viewOnClicked through
 * debouncing listeners. The constructor fills every field. unbind nulls the fields and detaches
 * the three listeners, and it can run only once.
 */
package com.brisalor.user.activity.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private UserLoginActivity target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View loginNextClickView;
  private View ivBackClickView;
  private View sendCodeClickView;

  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw, naming the field, when the view is missing or of the
    // wrong type.
    target.lay_login_number = Utils.findRequiredViewAsType(source, R.id.lay_login_number, "field 'lay_login_number'", LinearLayout.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", EditText.class);
    // The description names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_login_next, "field 'btn_login_next' and method 'viewOnClicked'");
    target.btn_login_next = Utils.castView(view, R.id.btn_login_next, "field 'btn_login_next'", Button.class);
    loginNextClickView = view;
    // A debouncing listener ignores further clicks posted in the same frame before it calls
    // viewOnClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewOnClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    target.text_login_code_hint = Utils.findRequiredViewAsType(source, R.id.text_login_code_hint, "field 'text_login_code_hint'", AppCompatTextView.class);
    target.lay_login_code = Utils.findRequiredViewAsType(source, R.id.lay_login_code, "field 'lay_login_code'", LinearLayout.class);
    target.text_get_code = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'text_get_code'", AppCompatTextView.class);
    target.text_input_code = Utils.findRequiredViewAsType(source, R.id.text_input_code, "field 'text_input_code'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code' and method 'viewOnClicked'");
    target.btn_send_code = Utils.castView(view, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
    sendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    target.text_session = Utils.findRequiredViewAsType(source, R.id.text_session, "field 'text_session'", AppCompatTextView.class);
    target.login_root = Utils.findRequiredViewAsType(source, R.id.login_root, "field 'login_root'", ViewGroup.class);
    target.loginZcUI = Utils.findRequiredViewAsType(source, R.id.LoginZcUI, "field 'loginZcUI'", LoginZcUI.class);
  }

  @Override
  public void unbind() {
    UserLoginActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_login_number = null;
    target.login_name = null;
    target.btn_login_next = null;
    target.ivBack = null;
    target.text_login_code_hint = null;
    target.lay_login_code = null;
    target.text_get_code = null;
    target.text_input_code = null;
    target.btn_send_code = null;
    target.text_session = null;
    target.login_root = null;
    target.loginZcUI = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    loginNextClickView.setOnClickListener(null);
    loginNextClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
  }
}
