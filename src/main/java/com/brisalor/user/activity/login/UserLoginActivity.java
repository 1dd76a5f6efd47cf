/*
 * Runs a two-screen login by phone number and SMS code, and the status field switches between the
 * screens. On the number screen, the next button is enabled only when the number has 11 characters
 * and the agreement box is ticked. initLoginData checks the number and posts it to the code
 * endpoint; on success it moves status to the code screen and starts a per-second countdown on the
 * resend button. When the code widget reports a finished entry, login posts the number and code,
 * stores the returned user info and opens HomeActivity. Back, from the icon or the hardware key,
 * first returns from the code screen to the number screen and only then closes the activity.
 */
package com.brisalor.user.activity.login;

import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisalor.common_app.utils.JLoginUtil;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.help.Urls;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.activity.home.HomeActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.RxTimerUtil;
import com.brisalor.user.util.SoftKeyBoardListener;
import com.brisalor.user.util.StringUtil;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.view.DialogThridUtils;
import com.brisalor.user.view.VerifyPasswordView;

import cn.jiguang.verifysdk.api.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录界面
 **/
public class UserLoginActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {


    /**
     * 输入电话号码的界面
     */
    @BindView(R.id.lay_login_number)
    LinearLayout lay_login_number;
    /**
     * 输入电话号码的输入框
     */
    @BindView(R.id.login_name)
    EditText login_name;
    /**
     * 下一步
     */
    @BindView(R.id.btn_login_next)
    Button btn_login_next;
    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 输入验证码 容器
     */
    @BindView(R.id.text_login_code_hint)
    AppCompatTextView text_login_code_hint;
    /**
     * 输入验证码 界面
     */
    @BindView(R.id.lay_login_code)
    LinearLayout lay_login_code;
    /**
     * 输入验证码 电话号码展示
     */
    @BindView(R.id.text_code)
    AppCompatTextView text_get_code;
    /**
     * 获得验证码文案
     */
    @BindView(R.id.text_input_code)
    AppCompatTextView text_input_code;
    /**
     * 重新发送
     */
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    /**
     * 下一步 登录
     */
    @BindView(R.id.text_session)
    AppCompatTextView text_session;
    /**
     * 上下文当前界面
     */
    private Context mContext;

    private CodeHandler codeHandler;
    /**
     * 输入验证码
     */
    VerifyPasswordView verifyPswdView;

    /**
     * Background thread started in onCreate and quit in onDestroy.
     */
    private HandlerThread mHandlerThread;

    private Handler mHandler;
    /**
     * Created on first use by startCodeCount and reused for every later countdown; cancelCountDown
     * stops it when it exists.
     */
    private RxTimerUtil rxTimerUtil;
    /**
     * Number last read from login_name, refreshed by both initLoginData and login.
     */
    private String tel;

    private long lastTime;

    /**
     * The two screen states. setStatus shows the layout that matches status, and back moves
     * STATUS_GETTED_V_CODE to STATUS_INIT or finishes from STATUS_INIT.
     */
    private final int STATUS_INIT=0;//next
    private final int STATUS_GETTED_V_CODE=1;
    private int status=STATUS_INIT;
    /**
     * Mirrors the agreement box in loginZcUI through its listener; setLoginButton and the
     * next-button click both require it.
     */
    private boolean isChecked=false;


    @BindView(R.id.LoginZcUI)
    LoginZcUI loginZcUI;

    /**
     * Wait dialog opened by login and closed on every response path: success, server error code,
     * parse exception and network error.
     */
    Dialog mDialog;

    /**
     * Re-enables the send button with the resend label; called after a non-zero errorCode on the
     * code request and after a network error on login.
     */
    final void resendCode() {
        btn_send_code.setEnabled(true);
        btn_send_code.setText(getString(R.string.code_resendagain));
    }

    /**
     * Countdown length in ticks. The label shows CODE_COUNTDOWN_SUM minus count, so at count 15 it
     * reads 45s.
     */
    private final int CODE_COUNTDOWN_SUM=60;
    private int count=0;

    @BindView(R.id.login_root)
    ViewGroup login_root;



    /**
     * 支持键盘展开和收起监听
     **/
    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Builds the code-entry widget inside pv_input_code. A tap on the container calls initRequest,
     * and a completed entry goes straight to login. It also creates softKeyBoardListener, which
     * clickBack and the next click need before they hide the keyboard.
     */
    private void initCodeView() {
        LinearLayout layout = findViewById(R.id.pv_input_code);
        layout.setOnClickListener((view) -> {
            verifyPswdView.initRequest();
        });
        verifyPswdView = new VerifyPasswordView();
        verifyPswdView.initView(this, layout);
        verifyPswdView.setInputFinishListener((p) -> {
            login(p);
        });
        scrollSet();
    }

    /**
     * Pixels the root was scrolled up on the last keyboard show; keyBoardHide resets the scroll
     * only when this was positive.
     */
    private int scrollBy;

    private void scrollSet() {
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) lay_login_code.getLayoutParams();
                // Overflow of the code layout past the space left above the keyboard after its top
                // margin. Example: layout 900, screen 2000, keyboard 800, margin 400 gives 900 -
                // (2000 - 800 - 400) = 100, so the root scrolls up 100 pixels.
                scrollBy = lay_login_code.getMeasuredHeight() - (ScreenUtils.getSreenHeight(UserLoginActivity.this) - height - rl.topMargin);
                if (scrollBy > 0) {
                    login_root.scrollBy(0, scrollBy);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // scrollTo(0, 0) clears the whole offset, including any that built up over
                // repeated shows.
                if (scrollBy > 0)
                    login_root.scrollTo(0, 0);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needSetLayout = false;
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView adds content; otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_login);
        mContext = this;
        // Fills the @BindView fields and wires the three clicks to viewOnClicked; initView and
        // initCodeView use these fields, so binding must come first.
        ButterKnife.bind(this);
        initView();
        mHandlerThread = new HandlerThread("count", 5);
        mHandlerThread.start();

        initCodeView();
        AppUtils appUtils = new AppUtils();
        appUtils.getBitmap(R.drawable.img_bg_login);
        appUtils.getBitmap(R.drawable.img_bg_login_bottom);
        // The haveBack extra decides whether the back icon shows; setStatus repeats this check on
        // returning to the number screen.
        if (getIntent().getBooleanExtra("haveBack", false)) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }

        if(getIntent().hasExtra("showUnableTip")&&getIntent().getBooleanExtra("showUnableTip",false)){
            ToastHelper.showToast("当前网络环境不支持一键登录！");
        }
    }

    @Override
    protected void HandleTitleBarEvent(BaseActivity.TitleBar titleBar, View view) {
    }

    /**
     * Hides the keyboard, then either closes the activity from the number screen or steps back
     * from the code screen to it.
     */
    private void clickBack(View view){
        softKeyBoardListener.hideSoftKeyBoard(view.getWindowToken());
        if(status==STATUS_INIT){
            finish();
        }else {
            status=STATUS_INIT;
            setStatus();
        }
    }

    private void initView() {
        hideTitleBar();
        login_name.setText("");

        loginZcUI.setListener(new LoginZcUI.Listener() {
            @Override
            public void changeCheck(boolean isChecked) {
                UserLoginActivity.this.isChecked=isChecked;
                // Re-evaluates the next button, because enabling it depends on the tick as well as
                // the number length.
                setLoginButton();
            }
        });
        login_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence ch, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setLoginButton();// 设置按钮情况
            }
        });

        // With a stored token the activity jumps to HomeActivity and finishes. finish does not
        // stop onCreate, so initCodeView and the rest of onCreate still run afterwards.
        if(LocationApplication.userToken!=null){
            ILog.p("UserLogin to HomeActivity");
            startActivity(new Intent(mContext, HomeActivity.class));
            finish();
        }
    }

    /**
     * 设置两个状态
     */
    private void setStatus() {
        if (status == STATUS_GETTED_V_CODE) {
            /*
            输入验证码
             */
            lay_login_number.setVisibility(View.GONE);
            // Moves focus onto the code layout and empties any earlier code, so each visit starts
            // with a blank entry.
            lay_login_code.setVisibility(View.VISIBLE);
            lay_login_code.setFocusable(true);
            lay_login_code.setFocusableInTouchMode(true);
            lay_login_code.requestFocus();
            lay_login_code.findFocus();
            verifyPswdView.clear();
            login_name.clearFocus();
        } else {
            /*
            输入号码状态，将验证码状态清除
             */
            cancelCountDown(true);
            // Going back to the number screen resets the send label and countdown, clears the code
            // entry and hides the code layout.
            verifyPswdView.clear();
            lay_login_number.setVisibility(View.VISIBLE);
            login_name.clearFocus();
            verifyPswdView.request();
            lay_login_code.setVisibility(View.GONE);
            if (getIntent().getBooleanExtra("haveBack", false)) {
                ivBack.setVisibility(View.VISIBLE);
            } else {
                ivBack.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 获取验证码
     ***/
    private void initLoginData() {

        // 失焦状态
        login_name.setError(null);
        // cancel and focusView record the validation result, so only the failing input asks for
        // focus.
        boolean cancel = false;
        View focusView = null;

        // 获取电话号码
        tel = login_name.getText().toString();
        // 判读电话号码，手机号码输入为空
        if (TextUtils.isEmpty(tel)) {
            ToastHelper.showToast(getString(R.string.input_phone));
            cancel = true;
            focusView = login_name;
            btn_send_code.setEnabled(true);
            // 手机号输入是否合法
        } else if (!isTelnoValid(tel)) {
            // isTelnoValid checks only that the text is numeric; length is handled by the
            // 11-character check further down.
            ToastHelper.showToast(getString(R.string.error_invalid_tel));
            cancel = true;
            focusView = login_name;
            btn_send_code.setEnabled(true);
            text_get_code.setText(tel);
        }

        if (cancel) {
            //手机号码输入错误，重新获得焦点
            focusView.requestFocus();
        } else {
            // 电话号码符合规则，调度网络接口
            final HashMap<String, String> map = new HashMap<String, String>();
            map.put("username", login_name.getText().toString());

            // Only an 11-character number reaches the request; any other numeric length passes
            // validation but sends nothing.
            if (tel.length() == 11) {
                // Disabled while the request is pending. It is re-enabled on a server error or
                // network error, and at the end of the countdown after a success.
                btn_send_code.setEnabled(false);
                VolleyRequestUtil.RequestPost(mContext, "https://userapi.ridehail.example/rest/api" + Urls.GET_VCODE,
                        "", map, new VolleyListenerInterface(mContext
                        ) {


                    @Override
                    public void onMySuccess(JSONObject result) {
                        LogUtils.i("getLoginCode===success===" + result.toString());
                        try {
                            // errorCode 0 marks success; any other value shows the server message
                            // and offers resend.
                            if (result.getInt("errorCode") == 0) {
                                // getJSONObject throws when data is absent, so a success reply
                                // without data ends in the catch and the screen does not switch.
                                result.getJSONObject("data");
                                lay_login_number.setVisibility(View.GONE);
                                lay_login_code.setVisibility(View.VISIBLE);
                                ivBack.setVisibility(View.VISIBLE);
                                text_get_code.setText(login_name.getText().toString());
                                //跳转到输入验证码界面
                                status=STATUS_GETTED_V_CODE;
                                setStatus();
                                // Runs after setStatus; startCodeCount itself cancels any earlier
                                // countdown and resets count to 0.
                                startCodeCount();
                            } else {
                                // 取得验证码错误
                                ToastHelper.showToast(result.getString("message"));
                                resendCode();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        LogUtils.i("getLoginCode===error===" + error.toString());
                        ToastHelper.showToast("验证码取得失败");
                        // A network error resets the status and re-enables the send button.
                        status=STATUS_INIT;
                        btn_send_code.setEnabled(true);
                    }
                });
            }
        }
    }

    /**
     * Handles the three clicks bound by the view binding. Next requires the agreement tick and
     * hides the keyboard before requesting a code; the send button requests one directly.
     */
    @OnClick({R.id.iv_back, R.id.btn_login_next, R.id.btn_send_code})
    public void viewOnClicked(View v) {
        switch (v.getId()) {
//		  返回
            case R.id.iv_back:
                clickBack(v);
                break;
//		 下一步 输入电话号码
            case R.id.btn_login_next:

                if(!isChecked){
                    ToastHelper.showToast("您需要同意用户协议之后才能登录");
                    return;
                }
                softKeyBoardListener.hideSoftKeyBoard(v.getWindowToken());
                initLoginData();
                break;
            case R.id.btn_send_code:
                initLoginData();
                break;
            default:
                break;
        }
    }

    /**
     * 下一步按钮的颜色和可用不可用
     */
    private void setLoginButton() {
        // 电话号码的长度为11位
        if (login_name.getText().toString().trim().length() == 11&&isChecked) {
            // Uses the trimmed length, so surrounding spaces do not count toward 11, while
            // initLoginData sends the untrimmed text.
            btn_login_next.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_login_next));

            btn_login_next.setEnabled(true);
        } else {
            btn_login_next.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_login_next_gray));

            btn_login_next.setEnabled(false);
        }
    }


    /**
     * 进行登录
     */
    private void login(String code) {
        final HashMap<String, String> map = new HashMap<String, String>();

        tel = login_name.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            ToastHelper.showToast(getString(R.string.input_phone));
        }

        //弹出等待提示框
        mDialog = DialogThridUtils.showWaitDialog(mContext, "正在登录...", false, true);


        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast("请输入验证码");
        }

        map.put("username", login_name.getText().toString());
        // The server expects the code under the key VCode, next to the username.
        map.put("VCode", code);
        // Captured for the nested callbacks, which start HomeActivity from inside the presenter
        // callback.
        final Context _mContext = mContext;
        VolleyRequestUtil.RequestPost(mContext, "https://userapi.ridehail.example/rest/auth/login", "", map,
                new VolleyListenerInterface(mContext) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        LogUtils.i("login===success===" + result.toString());
                        try {
                            if (result.getInt("errorCode") == 0) {

                                // get throws if uid, nickName or userHeader is missing; the catch
                                // then closes the dialog without navigating.
                                LocationApplication.setUserInfo(login_name.getText().toString(),
                                        result.getJSONObject("data").get("uid").toString(),
                                        result.getJSONObject("data").get("nickName").toString(),
                                        result.getJSONObject("data").get("userHeader").toString());
                                ToastHelper.showToast(result.getString("message"));
                                verifyPswdView.hideSoftWare();
                                // HomeActivity starts only once CommonPresenter calls back. This
                                // screen then stays one second before closing the JLogin auth page
                                // and finishing.
                                new CommonPresenter().setUserOtherInfo(()->{
                                    ILog.p("login s toHomeActivity");
                                    startActivity(new Intent(_mContext, HomeActivity.class));
                                    new RxTimerUtil().timer(1000,(time)->{
                                        JLoginUtil.getINSTANCE().closeAuthPage(new RequestCallback() {
                                            @Override
                                            public void onResult(int i, Object o) {

                                            }
                                        });
                                        UserLoginActivity.this.finish();
                                    });

                                });
                            } else {
                                ToastHelper.showToast(result.getString("message"));
                            }
                            // Closed as soon as the reply is handled, without waiting for the
                            // presenter callback that navigates.
                            DialogThridUtils.closeDialog(mDialog);
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogThridUtils.closeDialog(mDialog);
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        LogUtils.e("login===error===" + error.toString());
                        DialogThridUtils.closeDialog(mDialog);
                        // A failed login re-enables sending, so the user can request a new code.
                        resendCode();
                    }
                });
    }

    /**
     * Passes every message to the base Handler without handling it.
     */
    private class CodeHandler extends Handler {
        public CodeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * 核对手机号码
     */
    private boolean isTelnoValid(String tel) {
        // Numeric check only, per StringUtil; the length rule lives in setLoginButton and
        // initLoginData.
        return StringUtil.isNumeric(tel);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        // Loader over email rows of the device owner's profile, primary addresses first;
        // onLoadFinished and onLoaderReset leave the result unused.
        Uri uri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY);

        String selection = ContactsContract.Contacts.Data.MIMETYPE + " = ?";

        return new CursorLoader(this, uri, ProfileQuery.PROJECTION, selection,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE},
                ContactsContract.Contacts.Data.IS_PRIMARY + " DESC");

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * ADDRESS and IS_PRIMARY are the column indexes of PROJECTION's two entries, in the same
     * order.
     */
    private interface ProfileQuery {

        String[] PROJECTION = {ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.IS_PRIMARY,
        };

        int ADDRESS = 0;

        int IS_PRIMARY = 1;
    }

    /**
     * Starts ticks with no delay and a one-second period. count 0 shows 60s and count 59 shows 1s;
     * at count 60 the timer stops and resend is re-enabled. The button stays disabled from
     * initLoginData until then.
     */
    private void startCodeCount() {
        cancelCountDown(false);
        if (rxTimerUtil == null)
            rxTimerUtil = new RxTimerUtil();
        rxTimerUtil.interval(0, 1000, (number) -> {
            if (count >= CODE_COUNTDOWN_SUM) {
                rxTimerUtil.cancel();
                btn_send_code.setEnabled(true);
                btn_send_code.setText("重新发送");
            } else {
                ILog.p(" 按钮 " + String.valueOf(CODE_COUNTDOWN_SUM - count));
                btn_send_code.setText(String.valueOf(CODE_COUNTDOWN_SUM - count) + "s");
            }
            count++;
        });
    }

    /**
     * isRest also resets the button label; startCodeCount passes false because the tick overwrites
     * the label at once.
     */
    private void cancelCountDown(boolean isRest) {
        if (isRest)
            btn_send_code.setText("下一步");
        if (rxTimerUtil != null) {
            rxTimerUtil.cancel();
        }
        count = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick updates the button after the activity is gone.
        cancelCountDown(true);
        if (codeHandler != null)
            codeHandler.removeCallbacksAndMessages(null);
        // Called without a null check, so it relies on onCreate having started the thread.
        mHandlerThread.quit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the code screen returns to the number screen; otherwise it finishes. Both
        // cases consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            try {
                if(status==STATUS_GETTED_V_CODE){
                    status=STATUS_INIT;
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


}
