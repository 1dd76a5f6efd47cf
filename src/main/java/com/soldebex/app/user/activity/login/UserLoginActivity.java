/*
 * Runs a two-stage phone login. In the first stage the user types a phone number and initLoginData
 * asks the server for an SMS code; on success status becomes STATUS_GETTED_V_CODE, setStatus swaps
 * to the code layout and startCodeCount runs a 60-second resend countdown. Filling the
 * SeparatedEditText calls login, which on success stores the user details, rebinds the push alias
 * and opens MainActivity. The back arrow and back key return from the code stage to the number
 * stage before they finish the activity, and the next button is gated by the consent checkbox or
 * the agreement dialogs.
 */
package com.soldebex.app.user.activity.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.activity.home.MainActivity;
import com.soldebex.app.user.activity.login.bean.RequestClearAliasBean;
import com.soldebex.app.user.activity.login.bean.RequestSmsCodeBean;
import com.soldebex.app.user.activity.login.bean.RequestUserLoginBean;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.ScreenUtils;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.jg.jverifi.JLoginUtil;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.util.SoftKeyBoardListener;
import com.soldebex.app.user.util.StringUtil;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.util.vcedittext.SeparatedEditText;
import com.soldebex.app.user.view.DialogThridUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.HashMap;

public class UserLoginActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private String tel;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.LoginZcUI)
    LoginZcUI loginZcUI;
    @BindView(R.id.login_name)
    EditText login_name;
    @BindView(R.id.text_code)
    AppCompatTextView text_get_code;
    @BindView(R.id.text_session)
    AppCompatTextView text_session;
    @BindView(R.id.btn_login_next)
    Button btn_login_next;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.login_root)
    ViewGroup login_root;
    @BindView(R.id.edit_underline)
    SeparatedEditText separatedEditText;
    /**
     * The two values of status: 0 while the number form shows, 1 once a code was sent and the code
     * form shows; setStatus draws the screen from it.
     */
    private final int STATUS_INIT = 0;//初始状态
    private final int STATUS_GETTED_V_CODE = 1;//已经获取了验证码
    private int status = STATUS_INIT;
    /**
     * Mirrors the agreement checkbox in LoginZcUI through its listener; it is also set true when
     * the user accepts showHintDialog.
     */
    private boolean isChecked = false;
    @BindView(R.id.lay_login_number)
    LinearLayout lay_login_number;
    @BindView(R.id.lay_login_code)
    LinearLayout lay_login_code;
    private long lastTime;

    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Upward scroll applied when the keyboard last appeared; keyBoardHide reads it to decide
     * whether to scroll back.
     */
    private int scrollBy;

    private Handler mHandler;
   @BindView(R.id.text_input_code)
    AppCompatTextView text_input_code;
  @BindView(R.id.text_login_code_hint)
    AppCompatTextView text_login_code_hint;


    /**
     * Prepares the code field: no cursor and no focus until the code stage, keyboard-aware
     * scrolling, and a call to login with the entered text when the field reports it is complete;
     * per-character changes are ignored.
     */
    private void initCodeView(){
                separatedEditText.setShowCursor(false);
                separatedEditText.clearFocus();

                scrollSet();

                separatedEditText.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
                    @Override
                    public void textCompleted(CharSequence text) {
                        login(text.toString());
                    }

                    @Override
                    public void textChanged(CharSequence text) {
                    }
                });
    }

    private void scrollSet() {
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) lay_login_code.getLayoutParams();
                int height_s = lay_login_code.getMeasuredHeight();

                // Space left for the code layout above the keyboard: screen height minus keyboard
                // height minus the layout's top margin. Example: screen 2000, keyboard 800, top
                // margin 900 gives y = 300; a layout 500 tall then gives scrollBy = 200, so the
                // root scrolls up by 200.
                int y = ScreenUtils.getSreenHeight(UserLoginActivity.this) - height - params2.topMargin;

                scrollBy = height_s - y;

                // A zero or negative value means the layout already fits above the keyboard, so
                // nothing scrolls.
                if (scrollBy > 0) {
                    login_root.scrollBy(0, scrollBy);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Resets to the top only when the last show event scrolled, so a keyboard that
                // never forced a scroll leaves the root position alone.
                if (scrollBy > 0) {
                    login_root.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate runs, and requestWindowFeature must come before
        // setContentView because Android rejects window features once content has been added.
        super.needSetLayout = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // mContext is assigned before initView, which uses it to build the MainActivity intent.
        this.mContext = this;
        // Binding must follow setContentView so the annotated views exist; initView and
        // initCodeView both use them.
        ButterKnife.bind(this);
        initView();
        initCodeView();
        boolean haveBack = getIntent().getBooleanExtra("haveBack", false);
        if (haveBack) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }

        // The flag is written right after showFirstHintDialog opens the dialog, whatever the user
        // later chooses, so later launches skip it while the stored value stays true.
        boolean firstHintShown = (boolean) StoreHelper.getInstance().get("YS_DIALOG_HINT", false);

        if (!firstHintShown){
            showFirstHintDialog();
            StoreHelper.getInstance().put("YS_DIALOG_HINT", true);
        }
    }


    /**
     * Handles the back arrow: hides the keyboard, then finishes in the number stage or drops back
     * to it from the code stage.
     */
    private void clickBack(View v) {
        softKeyBoardListener.hideSoftKeyBoard(v.getWindowToken());
        if (status == STATUS_INIT) {
            finish();
        } else {
            status = STATUS_INIT;
            setStatus();
        }

    }

    private void initView() {
        hideTitleBar();

        login_name.setText("");

        loginZcUI.setListener(new LoginZcUI.Listener() {
            @Override
            public void changeCheck(boolean isChecked) {
                UserLoginActivity.this.isChecked = isChecked;
            }
        });

        // A stored token means a user is already logged in, so MainActivity opens and this screen
        // finishes; finish does not return early, so onCreate still runs its remaining setup.
        if (UserInfoUtil.getInstance().getToken()!=null){
            Intent intent1 = new Intent(mContext, MainActivity.class);
            startActivity(intent1);
            finish();
        }

    }

    /**
     * Renders the screen from status. The code stage hides the number form, clears and focuses the
     * code boxes and pops up the keyboard; any other value restores the number form.
     */
    private void setStatus() {
        if (status == STATUS_GETTED_V_CODE) {
            lay_login_number.setVisibility(View.GONE);
            lay_login_code.setVisibility(View.VISIBLE);

            lay_login_code.setFocusable(true);
            lay_login_code.setFocusableInTouchMode(true);
            lay_login_code.requestFocus();
            lay_login_code.findFocus();

            separatedEditText.clearText();

            login_name.clearFocus();
            separatedEditText.requestFocus();

            InputMethodManager imms = (InputMethodManager) separatedEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imms.showSoftInput(separatedEditText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Stops the countdown, resets the send button text and count, and clears any partial
            // code so a later return starts fresh; the back arrow is shown again only if the
            // launching intent asked for it.
            cancelCountDown(true);
            separatedEditText.clearText();
            lay_login_number.setVisibility(View.VISIBLE);
            lay_login_code.setVisibility(View.GONE);
            separatedEditText.clearFocus();
            login_name.requestFocus();
            boolean haveBack = getIntent().getBooleanExtra("haveBack", false);
            if (haveBack) {
                ivBack.setVisibility(View.VISIBLE);
            } else {
                ivBack.setVisibility(View.GONE);
            }
            // Hides the keyboard only when the input method reports itself active.
            InputMethodManager imms = (InputMethodManager) separatedEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imms.isActive()) {
                imms.hideSoftInputFromWindow(separatedEditText.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Called after a failed send or login so the user can try again; it neither restarts nor
     * cancels the countdown.
     */
    final void resendCode() {
        btn_send_code.setEnabled(true);
        btn_send_code.setText(getString(R.string.code_resendagain));
    }

    /**
     * 初始化 登录信息数据
     */
    private void initLoginData() {
        // Reset errors.
        login_name.setError(null);

        // Store values at the time of the login attempt.
        tel = login_name.getText().toString();

        // Validates the phone number and requests an SMS code. An empty or non-numeric entry shows
        // a toast, re-enables the send button and focuses the field; a numeric entry is sent only
        // when it has exactly 11 characters, so a 10-digit number ends here with no request and no
        // message.
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(tel)) {
            ToastHelper.showToast(getString(R.string.input_phone));
            focusView = login_name;
            cancel = true;
            btn_send_code.setEnabled(true);
        } else if (!isTelnoValid(tel)) {
            ToastHelper.showToast(getString(R.string.error_invalid_tel));
            focusView = login_name;
            cancel = true;
            btn_send_code.setEnabled(true);
            // On a non-numeric entry the rejected text is still copied into the code-stage label.
            text_get_code.setText(tel);
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("username", login_name.getText().toString());

                // The send button stays disabled during the request; the error callbacks re-enable
                // it, and on success the countdown keeps it disabled until it runs out.
                if (tel.length() == 11) {
                    btn_send_code.setEnabled(false);
                    //请求验证码
                    EasyHttp.post(this)
                            .api(new RequestSmsCodeBean(login_name.getText().toString()))
                            .request(new OnHttpListener<ResponseBaseData<RequestSmsCodeBean.DataBean>>() {
                                @Override
                                public void onSucceed(ResponseBaseData<RequestSmsCodeBean.DataBean> data) {
                                    // Error code 0 means the code was sent: the number is echoed
                                    // in the code-stage label, status advances and the countdown
                                    // starts; any other code shows the server message and restores
                                    // the button.
                                    if (data.getErrorCode() == 0 ) {
                                        lay_login_number.setVisibility(View.GONE);
                                        lay_login_code.setVisibility(View.VISIBLE);
                                ivBack.setVisibility(View.VISIBLE);

                                        text_get_code.setText(login_name.getText().toString());
                                        status = STATUS_GETTED_V_CODE;
                                        setStatus();
                                        startCodeCount();
                                    }else{
                                        ToastHelper.showToast(data.getMessage());
                                        resendCode();
                                    }


                                }

                                @Override
                                public void onFail(Exception e) {
                                    ToastHelper.showToast("验证码取得失败");
                                    // A network failure resets status and re-enables the send
                                    // button; setStatus is not called.
                                    status = STATUS_INIT;
                                    btn_send_code.setEnabled(true);

                                }
                            });
                }
        }
    }

    /**
     * The next and send buttons both start initLoginData, but only the next button first requires
     * the agreement checkbox, offering the agreement dialog when it is unchecked.
     */
    @OnClick({R.id.iv_back, R.id.btn_login_next, R.id.btn_send_code,})
    public void viewOnClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_next:
                if (! isChecked) {
                    showHintDialog();
                } else {
                    softKeyBoardListener.hideSoftKeyBoard(view.getWindowToken());
                    initLoginData();
                }
                break;
            case R.id.iv_back:
                clickBack(view);
                break;
            case R.id.btn_send_code:
                initLoginData();
                break;
        }
    }

    private AlertDialog customDialog;
    private AlertDialog firstCustomDialog;

    /**
     * Consent dialog shown when the user taps next without ticking the agreement box. Both links
     * open CommonWebActivity with a title and a page address; the positive button ticks the box,
     * goes straight into initLoginData, then records consent and starts the services that depend
     * on it.
     */
    private void showHintDialog() {
        View customDialogView = View.inflate(this, R.layout.dialog_custom_login_hint, null);
        TextView textAgreement = customDialogView.findViewById(R.id.text_user_agreement);
        TextView textPrivacy = customDialogView.findViewById(R.id.text_user_privacy_policy);
        textAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserLoginActivity.this, CommonWebActivity.class);
                intent.putExtra("web_title", "用户协议");
                intent.putExtra("web_url", "https://adminapi.example/rest/manager/share/userLoginProtocolPassenger");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        textPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserLoginActivity.this, CommonWebActivity.class);
                intent.putExtra("web_title", "隐私政策");
                intent.putExtra("web_url", "https://adminapi.example/rest/manager/share/userLoginSecretPassenger");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        customDialog = new AlertDialog.Builder(this)
                .setTitle("阅读并同意以下协议")
                .setView(customDialogView)
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("同意并登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isChecked = true;
                        loginZcUI.checkYes();
                        softKeyBoardListener.hideSoftKeyBoard(btn_login_next.getWindowToken());
                        initLoginData();
                        // Consent is read before PRIVACY_AGREED is written, so AppInit.appInit
                        // runs only on the first agreement and not on later acceptances.
                        boolean firstConsent = !AppInit.getInstance().isAgree();
                        StoreHelper.getInstance().put("PRIVACY_AGREED", true);
                        if (firstConsent) {
                            AppInit.getInstance().appInit("privacy agreed");
                        }
                        UserInfoUtil.getInstance().setDeviceId(Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                        JCollectionAuth.setAuth(UserLoginActivity.this, true);
                        Report.getInstance().init(getApplicationContext(), false);
                    }
                }).show();
        // Button colors are set after show() because AlertDialog creates its buttons only then;
        // getButton returns null before that.
        customDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        customDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Submits the phone number and the entered code. The wait dialog opens before the request and
     * is closed in both callbacks, and a network failure re-enables the send button.
     */
    private void login(String code) {
        // Store values at the time of the login attempt.
        tel = login_name.getText().toString();


        if (TextUtils.isEmpty(tel)) {
            ToastHelper.showToast(getString(R.string.input_phone));
        }

        mDialog = DialogThridUtils.showWaitDialog(mContext, "正在登录...", false, true);
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast("请输入验证码");
        }

            EasyHttp.post(this)
                    .api(new RequestUserLoginBean(login_name.getText().toString(), code))
                    .request(new OnHttpListener<ResponseBaseData<RequestUserLoginBean.DataBean>>() {
                        @Override
                        public void onSucceed(ResponseBaseData<RequestUserLoginBean.DataBean> data) {
                            // Success needs both error code 0 and a data payload; the returned id,
                            // nickname and header image are stored with the typed number before
                            // removeAlisa runs, so it binds the new user id.
                            if (data.getErrorCode() == 0 && data.getData() != null) {
                                Report.getInstance().bpForCounter("Login_success", "");
                                UserInfoUtil.getInstance().setUserName(login_name.getText().toString());
                                UserInfoUtil.getInstance().setUserId(data.getData().getUid());
                                UserInfoUtil.getInstance().setNickName(data.getData().getNickName());
                                UserInfoUtil.getInstance().setHeaderImage(data.getData().getUserHeader());
                                ToastHelper.showToast(data.getMessage());
                                JCollectionAuth.setAuth(UserLoginActivity.this, true);
                                removeAlisa();
                                // MainActivity opens only after CommonPresenter reports back; the
                                // activity then waits 1000 ms, asks JLoginUtil to close its auth
                                // page, ignoring the result, and finishes.
                                new CommonPresenter().setUserOtherInfo(() -> {
                                            startActivity(new Intent(mContext, MainActivity.class));
                                            new RxTimerUtil().timer(1000, l -> {
                                                JLoginUtil.getInstance().closeAuthPage(new RequestCallback() {
                                                    @Override
                                                    public void onResult(int code, Object content) {

                                                    }
                                                });
                                                finish();
                                            });

                                        }
                                );

                            } else {
                                ToastHelper.showToast(data.getMessage());
                            }
                            // Closes the wait dialog for every server response, successful or not.
                            DialogThridUtils.closeDialog(mDialog);
                        }

                        @Override
                        public void onFail(Exception e) {
                            DialogThridUtils.closeDialog(mDialog);
                            resendCode();
                        }
                    });

    }

    /**
     * Clears the push alias on the server, then, whether that request succeeds or fails, binds the
     * JPush alias to the stored user id with sequence 1; an empty id skips the binding.
     */
    final void removeAlisa() {
        EasyHttp.post(this)
                .api(new RequestClearAliasBean())
                .request(new OnHttpListener<ResponseBaseData<RequestClearAliasBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestClearAliasBean.DataBean> data) {

                        if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getUserId())) {
                            JPushInterface.setAlias(UserLoginActivity.this, 1, UserInfoUtil.getInstance().getUserId());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getUserId())) {
                            JPushInterface.setAlias(UserLoginActivity.this, 1, UserInfoUtil.getInstance().getUserId());
                        }
                    }
                });
    }

    /**
     * Only checks that the text is numeric via StringUtil; the 11-character length is checked
     * separately in initLoginData.
     */
    private boolean isTelnoValid(String tel) {
        return StringUtil.isNumeric(tel);
    }


    Context mContext;

    /**
     * The base class's title bar event hook; this screen hides its title bar in initView and does
     * nothing here.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
    }

    /**
     * Restarts the resend countdown: the old timer is cancelled and count reset without touching
     * the button text, then a timer ticks at once and every 1000 ms. Count 0 shows 60s, count 59
     * shows 1s, and at count 60 the timer stops and the button is re-enabled, so the wait lasts
     * about 60 seconds.
     */
    private void startCodeCount() {
        cancelCountDown(false);
        if (rxTimerUtil == null) {
            rxTimerUtil = new RxTimerUtil();
        }
        rxTimerUtil.interval(0, 1000, number -> {
            if (count >= CODE_COUNTDOWN_SUM) {
                rxTimerUtil.cancel();
                btn_send_code.setEnabled(true);
                btn_send_code.setText("重新发送");
            } else {
                btn_send_code.setText(String.valueOf(CODE_COUNTDOWN_SUM - count) + "s");
            }
            count++;
        });
    }

    /**
     * Created on the first countdown and reused afterwards; cancelCountDown checks it for null.
     */
    private RxTimerUtil rxTimerUtil;
    private final int CODE_COUNTDOWN_SUM = 60;
    /**
     * Ticks elapsed in the current countdown; reset to 0 whenever the countdown is cancelled.
     */
    private int count = 0;

    /**
     * Stops the timer and resets the tick count; isReset also restores the send button's initial
     * label, which setStatus and onDestroy ask for and startCodeCount does not.
     */
    private void cancelCountDown(boolean isReset) {
        if (isReset)
            btn_send_code.setText("下一步");
        if (rxTimerUtil != null) {
            rxTimerUtil.cancel();
        }
        count = 0;
    }
/**
 * Wait dialog opened by login and closed in its callbacks.
 */
Dialog mDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped so its ticks no longer update the button, and EasyHttp requests
        // tagged with this name are cancelled.
        cancelCountDown(true);
        EasyHttp.cancel("RequestUserOtherInfoBean");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key mirrors clickBack: the code stage returns to the number stage, otherwise
        // the activity finishes; both cases consume the event, and only a thrown exception or
        // another key reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            try {
                if (status == STATUS_GETTED_V_CODE) {
                    status = STATUS_INIT;
                    setStatus();
                    return true;
                }
                finish();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The loader callbacks ignore the finished cursor and the reset.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    /**
     * Builds a loader over the device owner's profile data rows, keeping only email rows and
     * listing primary addresses first, with the columns named in ProfileQuery.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CursorLoader(this,
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                        ContactsContract.Contacts.Data.CONTENT_DIRECTORY),
                ProfileQuery.PROJECTION,

                ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE},
                ContactsContract.Contacts.Data.IS_PRIMARY + " DESC");
    }


    private interface ProfileQuery {
        String[] PROJECTION = {
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.IS_PRIMARY,
        };
    }


    /**
     * First-run notice with the same two agreement links. Its positive button records consent and
     * starts the dependent services as showHintDialog does, but neither ticks the checkbox nor
     * starts a login; the negative button only closes it.
     */
    private void showFirstHintDialog() {
        View customDialogView = View.inflate(this, R.layout.dialog_custom_login_first_int, null);
        TextView textAgreement = customDialogView.findViewById(R.id.text_user_agreement);
        TextView textPrivacy = customDialogView.findViewById(R.id.text_user_privacy_policy);
        textAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserLoginActivity.this, CommonWebActivity.class);
                intent.putExtra("web_title", "用户协议");
                intent.putExtra("web_url", "https://adminapi.example/rest/manager/share/userLoginProtocolPassenger");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        textPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserLoginActivity.this, CommonWebActivity.class);
                intent.putExtra("web_title", "隐私政策");
                intent.putExtra("web_url", "https://adminapi.example/rest/manager/share/userLoginSecretPassenger");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        firstCustomDialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setView(customDialogView)
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        softKeyBoardListener.hideSoftKeyBoard(btn_login_next.getWindowToken());
                        boolean firstConsent = !AppInit.getInstance().isAgree();
                        StoreHelper.getInstance().put("PRIVACY_AGREED", true);
                        if (firstConsent) {
                            AppInit.getInstance().appInit("privacy agreed");
                        }
                        UserInfoUtil.getInstance().setDeviceId(Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                        JCollectionAuth.setAuth(UserLoginActivity.this, true);
                        Report.getInstance().init(getApplicationContext(), false);
                    }
                }).create();
        // The dialog is shown only while the activity is alive and not already showing it; making
        // it non-cancelable stops back presses and outside taps from closing it, so the user must
        // press one of its buttons.
        if (firstCustomDialog != null && !firstCustomDialog.isShowing() && !isFinishing()) {
            firstCustomDialog.show();
            firstCustomDialog.setCancelable(false);
            firstCustomDialog.setCanceledOnTouchOutside(false);
            firstCustomDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            firstCustomDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            firstCustomDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        }
    }
}
