/*
 * Hosts a ProgressWebView page that takes its URL and an optional fixed title from intent extras,
 * with an optional bottom bar of share, service-call, recording-protection and alarm actions.
 * initView reads the extras, wires the bottom bar only when EXTRA_HAS_BOTTOM is true, and loads
 * the URL. The web view reports the page title and load errors back through
 * ProgressWebInItCallBack. Page scripts reach native code through the LiveEventBus channels
 * registered in initLiveEvent, and the user-info channel answers by calling back into the page
 * with JSON. The inError flag, set on a load error, changes how the back key behaves.
 */
package com.soldebex.app.user.activity.person;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.bean.bridge.WebBridgeCommon;
import com.soldebex.app.user.bean.bridge.WebBridgeOpenPage;
import com.soldebex.app.user.bean.bridge.WebBridgeUserInfo;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.PermissionUtil;
import com.soldebex.app.user.view.ProgressWebView;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;

public class CommonWebActivity extends BaseActivity implements WebBottomView.Callback, ProgressWebView.ProgressWebInItCallBack {

    /**
     * Intent extra keys. Callers put WEB_URL, which is loaded as given, and may put WEB_TITLE;
     * each of the four EXTRA_SHOW_* flags is read again on every call of its
     * WebBottomView.Callback method and defaults to false.
     */
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";
    public static final String EXTRA_HAS_BOTTOM = "hasBottom";
    public static final String EXTRA_SHARE_DATA = "shareData";
    public static final String EXTRA_SHOW_SHARE = "showShare";
    public static final String EXTRA_SHOW_SERVICE = "showService";
    public static final String EXTRA_SHOW_PROTECT = "showProtect";
    public static final String EXTRA_SHOW_ALARM = "showAlarm";

    private ProgressWebView webview;
    private String url;
    /**
     * Set by whenErrorPage and never cleared in this class, so after any load error the back key
     * closes the screen instead of walking web history.
     */
    boolean inError = false;
    private View img_error_page;//异常显示页面
    /**
     * Fixed title from the intent; while it is null or empty, setWebTitle lets the page's own
     * title fill the bar.
     */
    @Nullable
    private String msgTitle;
    /**
     * permissionUtil, commonPresenter and shareData are assigned only when EXTRA_HAS_BOTTOM is
     * true and otherwise stay null.
     */
    private PermissionUtil permissionUtil;
    private WebBottomView web_bottom_view;
    private CommonPresenter commonPresenter;
    private ShareData shareData;

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_web_view);
        setBlue();

        setNavBtn(R.mipmap.ic_back_black, ""); // 默认蓝色背景 黑色返回，置空标题
        // initView must run first because the observers registered next dereference gson and
        // webview, both assigned there.
        initView();
        initLiveEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (inError) {
                finish();
                return true;
            } else {
                if (webview.canGoBack()) {
                    disMissErrorPage();
                    webview.goBack();
                    return true;
                } else {
                    finish();
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar id, View v) {
        if (id.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    private void initLiveEvent() {
        // The message is JSON naming the page's result function. The reply sends nickname, user
        // name, id and token to that function as JSON, with the token prefixed, so a token abc is
        // sent as "Bearer abc".
        LiveEventBus.get("WEB_BRIDGE_GETUSERINFO", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                WebBridgeCommon webBridgeCommon = gson.fromJson(s, WebBridgeCommon.class);
                WebBridgeUserInfo webBridgeUserInfo = new WebBridgeUserInfo(UserInfoUtil.getInstance().getNickName(),
                        UserInfoUtil.getInstance().getUserName(),
                        UserInfoUtil.getInstance().getUserId(),
                        "Bearer " + UserInfoUtil.getInstance().getToken());
                webview.requestJavaScript(webBridgeCommon.getResultFunName(), gson.toJson(webBridgeUserInfo));
            }
        });

        LiveEventBus.get("WEB_BRIDGE_OPEN_PAGE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                WebBridgeOpenPage webBridgeCommon = gson.fromJson(s, WebBridgeOpenPage.class);

            }
        });
    }

    private void initView() {
        gson = new Gson();
        web_bottom_view = findViewById(R.id.web_bottom_view);
        img_error_page = findViewById(R.id.img_error_page);
        webview = findViewById(R.id.webview);
        webview.setProgressWebInItCallBack(this);
        // Read only when present, so msgTitle stays null otherwise and the page title can take
        // over.
        if (getIntent().hasExtra(WEB_TITLE)) {
            msgTitle = getIntent().getStringExtra(WEB_TITLE);
        }
        url = getIntent().getStringExtra(WEB_URL);
        // Only with the bottom bar are the permission helper, share data and presenter set up; the
        // bar's buttons then call back into this activity.
        if (getIntent().getBooleanExtra(EXTRA_HAS_BOTTOM, false)) {
            permissionUtil = new PermissionUtil();
            web_bottom_view.setCallback(this);
            web_bottom_view.setVisibility(View.VISIBLE);
            shareData = (ShareData) getIntent().getSerializableExtra(EXTRA_SHARE_DATA);
            commonPresenter = new CommonPresenter();
            web_bottom_view.initMyData();
        } else {
            web_bottom_view.setVisibility(View.GONE);
        }
        setTitle(msgTitle);
        Logger.w("loadUrl >>>>>> " + url);
        webview.loadUrl(url);
    }

    private void whenErrorPage() {
        inError = true;
        // Loading about:blank removes the failed page's content from the web view before the error
        // image is shown over it.
        webview.loadUrl("about:blank");
        img_error_page.setVisibility(View.VISIBLE);
    }

    private void disMissErrorPage() {
        img_error_page.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web view is paused before its timers. onResume undoes the two steps in reverse
        // order.
        webview.onPause();
        webview.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.resumeTimers();
        webview.onResume();
    }

    @Override
    public boolean showShare() {
        return getIntent().getBooleanExtra(EXTRA_SHOW_SHARE, false);
    }

    @Override
    public boolean showService() {
        return getIntent().getBooleanExtra(EXTRA_SHOW_SERVICE, false);
    }

    @Override
    public boolean showProtect() {
        return getIntent().getBooleanExtra(EXTRA_SHOW_PROTECT, false);
    }

    @Override
    public boolean showAlarm() {
        return getIntent().getBooleanExtra(EXTRA_SHOW_ALARM, false);
    }

    /**
     * Dials the service number held by UserInfoUtil; if PermissionUtil has to ask for the call
     * permission, the result arrives in onRequestPermissionsResult.
     */
    @Override
    public void callService() {
        PermissionUtil.callPhone(this, UserInfoUtil.getInstance().getServiceNumber());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.CALL_PHONE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionUtil.toCall(PermissionUtil.tempCurrentPhone, this);
            }
        }
    }

    @Override
    public void toRecordProtect() {
        Intent intent = new Intent(this, RecordingProtectActivity.class);
        // Passes 1 under KEY_RECORD_AUTHORIZE_FROM_SETTING to RecordingProtectActivity.
        intent.putExtra("KEY_RECORD_AUTHORIZE_FROM_SETTING", 1);
        startActivity(intent);
    }

    @Override
    public void toAlarm() {
        permissionUtil.tel110(this, new PermissionUtil.Callback110() {
            @Override
            public void doNext() {
                ILog.p("insertPolice doNext");
                CommandModel.getInstance().getCommand().postValue("insertPolice");
            }
        });
    }

    @Override
    public void toShare() {
        commonPresenter.showShareDialog(this, shareData);
    }

    @Override
    public void setWebTitle(String webTitle) {
        if (TextUtils.isEmpty(msgTitle)) {
            setTitle(webTitle);
        }
    }

    @Override
    public void onError() {
        whenErrorPage();
    }
}
