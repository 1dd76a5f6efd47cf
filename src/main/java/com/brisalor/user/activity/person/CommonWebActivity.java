/*
 * Shows the page named by the intent's "url" extra in a progress-showing WebView, titled from
 * "msgTitle", with an optional bottom bar of actions. onCreate reads the extras and wires the
 * bottom bar only when EXTRA_HAS_BOTTOM is true, then configures and loads the WebView. The bar
 * calls back through the WebBottomView.Callback methods, and each show flag comes from a boolean
 * extra. permissionUtil, commonPresenter and shareData are set only in the bottom-bar branch, so
 * the alarm and share callbacks rely on that branch having run. Back steps through the WebView
 * history before closing, and pause and resume are passed on to the WebView.
 */
package com.brisalor.user.activity.person;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.ShareBean;
import com.brisalor.user.bean.ShareData;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.PermissionUtil;
import com.brisalor.user.view.ProgressWebView;

import java.util.ArrayList;

public class CommonWebActivity extends BaseActivity implements WebBottomView.Callback {

    /**
     * Each instance holds its own view. The key and lifecycle handlers use this instance's view.
     */
    private ProgressWebView webview;
    private String msgTitle;
    private String url;
    private RelativeLayout layout;

    public static String EXTRA_SHOW_SHARE = "showShare";
    public static String EXTRA_SHOW_SERVICE = "showService";
    public static String EXTRA_SHARE_DATA = "shareData";
    public static String EXTRA_SHOW_PROTECT = "showProtect";
    public static String EXTRA_SHOW_ALARM = "showAlarm";
    public static String EXTRA_HAS_BOTTOM = "hasBottom";

    private CommonPresenter commonPresenter;
    WebBottomView web_bottom_view;
    private boolean hasBottom;
    private ShareData shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_web_view);
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, "");
        // Without this extra, msgTitle stays null and initView passes null to setTitle.
        if (getIntent().hasExtra("msgTitle")) {
            msgTitle = getIntent().getStringExtra("msgTitle");
        }
        url = getIntent().getStringExtra("url");
        ILog.p("webUrl " + url);

        // Defaults to false. A caller that omits the extra gets the bar set to GONE, and none of
        // the bottom-bar helpers are created.
        hasBottom = getIntent().getBooleanExtra(EXTRA_HAS_BOTTOM,false);
        web_bottom_view  = findViewById(R.id.web_bottom_view);
        if(hasBottom) {
            permissionUtil = new PermissionUtil();
            web_bottom_view.setCallback(this);
            web_bottom_view.setVisibility(View.VISIBLE);
            // This is null when the extra is absent, and toShare passes it unchanged to the share
            // dialog.
            shareData = (ShareData) getIntent().getSerializableExtra(EXTRA_SHARE_DATA);
            commonPresenter = new CommonPresenter();
            web_bottom_view.initMyData();
        }else {
            web_bottom_view.setVisibility(View.GONE);
        }

        initView();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it goes one page back when the WebView has history and
        // otherwise finishes. Every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {
        if (bar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    private void initView() {
        setTitle(msgTitle);
        setView();
    }
    /**
     * Because the list is static, it is shared by every instance and outlives them. setView
     * appends each starting url to it.
     */
    private static ArrayList<String> loadHistoryUrls = new ArrayList<String>();

    /**
     * This is a method of the activity itself, not of the WebView client. It only records the url
     * and returns true.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        loadHistoryUrls.add(url);
        return true;
    }
    private void setView() {
        // Any exception during setup is printed and otherwise ignored, so onCreate still
        // completes.
        try {
            webview = (ProgressWebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webview.getSettings().setDomStorageEnabled(true);


            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setAllowFileAccess(true);
            loadHistoryUrls.add(url);
            ILog.p("I load url "+url);
            webview.loadUrl(url);

            webview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    setTitle(view.getTitle());
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    // Any SSL certificate error cancels the load instead of proceeding.
                    handler.cancel();
                }

            });

            webview.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The listener only adjusts focus: a press requests focus when the view lacks
                    // it, and a move makes it focusable in touch mode. Returning false lets the
                    // WebView still handle the event itself.
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:

                            if (!v.hasFocus()) {

                                v.requestFocusFromTouch();

                            }

                            break;

                        case MotionEvent.ACTION_MOVE:

                            v.setFocusableInTouchMode(true);

                            break;

                    }

                    return false;

                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers acts on every WebView in the process, not just this one, so onResume has to
        // resume them.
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
        // Each show answer is read from the intent at call time and is false when the extra is
        // missing.
        return getIntent().getBooleanExtra(EXTRA_SHOW_SHARE,false);
    }

    @Override
    public boolean showService() {
        return getIntent().getBooleanExtra(EXTRA_SHOW_SERVICE,false);
    }

    @Override
    public boolean showProtect() {
        return getIntent().getBooleanExtra(EXTRA_SHOW_PROTECT,false);
    }

    @Override
    public boolean showAlarm() {
        return getIntent().getBooleanExtra(EXTRA_SHOW_ALARM,false);
    }

    @Override
    public void callService() {
        // Dials the number held in LocationApplication.server_phone through PermissionUtil's
        // static helper, which does not depend on the bottom-bar branch.
        PermissionUtil.callPhone(this, LocationApplication.server_phone);
    }
    private PermissionUtil permissionUtil;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call-phone request code is handled. A grant in the first result places the call
        // to the number kept in PermissionUtil.tempCurrentPhone. An empty result array or a denial
        // does nothing.
        if (requestCode == PermissionUtil.CALL_PHONE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                PermissionUtil.toCall(PermissionUtil.tempCurrentPhone, this);
            }
        }

    }

    @Override
    public void toRecordProtect() {
        Intent intent = new Intent(this, RecordingProtectActivity.class);
        intent.putExtra("KEY_RECORD_AUTHORIZE_FROM_SETTING", 1);
        startActivity(intent);
    }

    @Override
    public void toAlarm() {
        // permissionUtil exists only when the bottom bar was enabled. Once tel110 reaches its next
        // step, doNext posts the "insertPolice" command to the shared CommandModel.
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
        // Uses the presenter and shareData created in onCreate's bottom-bar branch.
        commonPresenter.showShareDialog(this, shareData);
    }
    /**
     * Builds a share bean from shareData with a fixed id of 1. It maps picUrl to the image path,
     * restUrl to the share url and description to the text, and stores the given alias.
     */
    private ShareBean setShareData(ShareData shareData, String alias) {
        ShareBean shareBean = new ShareBean();
        shareBean.setId(1);
        shareBean.setImagePath(shareData.getPicUrl());
        shareBean.setTitle(shareData.getTitle());
        shareBean.setShare_url(shareData.getRestUrl());
        shareBean.setText(shareData.getDescription());
        shareBean.setAlias(alias);
        return shareBean;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so no items are added.
        return true;
    }



}
