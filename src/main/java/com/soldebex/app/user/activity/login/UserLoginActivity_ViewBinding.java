/*
 * Binds the login screen's views to fields of UserLoginActivity and sends clicks on the next
 * button, back icon and send-code button to its viewOnClicked. The constructor finds each view by
 * id under a root view and throws with a message naming the field if a view is missing or has the
 * wrong type. unbind later clears those fields and detaches the listeners. The binding holds the
 * target and the three clicked views between the two calls, so unbind must come after binding and
 * works only once.
 */
package com.soldebex.app.user.activity.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.vcedittext.SeparatedEditText;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private UserLoginActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners
   * after the activity's own fields are nulled.
   */
  private View btnLoginNextView;

  private View ivBackView;

  private View btnSendCodeView;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated into the
    // window or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    target.lay_login_number = Utils.findRequiredViewAsType(source, R.id.lay_login_number, "field 'lay_login_number'", LinearLayout.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", EditText.class);
    // The view is looked up once and then cast, so the same instance is both stored in the field
    // and given the listener below.
    view = Utils.findRequiredView(source, R.id.btn_login_next, "field 'btn_login_next' and method 'viewOnClicked'");
    target.btn_login_next = Utils.castView(view, R.id.btn_login_next, "field 'btn_login_next'", Button.class);
    btnLoginNextView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // viewOnClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which must tell the buttons apart by the view
        // passed in.
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewOnClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    target.text_login_code_hint = Utils.findRequiredViewAsType(source, R.id.text_login_code_hint, "field 'text_login_code_hint'", AppCompatTextView.class);
    target.lay_login_code = Utils.findRequiredViewAsType(source, R.id.lay_login_code, "field 'lay_login_code'", LinearLayout.class);
    // The field text_get_code is bound to R.id.text_code, not an id of the same name.
    target.text_get_code = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'text_get_code'", AppCompatTextView.class);
    target.text_input_code = Utils.findRequiredViewAsType(source, R.id.text_input_code, "field 'text_input_code'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code' and method 'viewOnClicked'");
    target.btn_send_code = Utils.castView(view, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    target.text_session = Utils.findRequiredViewAsType(source, R.id.text_session, "field 'text_session'", AppCompatTextView.class);
    target.login_root = Utils.findRequiredViewAsType(source, R.id.login_root, "field 'login_root'", ViewGroup.class);
    target.loginZcUI = Utils.findRequiredViewAsType(source, R.id.LoginZcUI, "field 'loginZcUI'", LoginZcUI.class);
    target.separatedEditText = Utils.findRequiredViewAsType(source, R.id.edit_underline, "field 'separatedEditText'", SeparatedEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    // A second unbind throws instead of running again on an already released target.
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
    target.separatedEditText = null;

    // Clearing the listeners stops these views from calling back into the activity once the
    // binding is released.
    btnLoginNextView.setOnClickListener(null);
    btnLoginNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
  }
}
