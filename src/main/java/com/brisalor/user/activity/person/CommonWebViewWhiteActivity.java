/*
 * Shows the page from the intent's "url" extra in a WebView, titled from the "msgTitle" extra,
 * with a black back icon and a status-bar icon color reset. Back walks the WebView history before
 * finishing, and every link loads in the same view. An SSL error cancels the load, and pause and
 * resume are passed on to the WebView.
 */
package com.brisalor.user.activity.person;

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

import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.util.StatusBarCompatUtils;
import com.soldebex.app.user.view.ProgressWebView;

import java.util.ArrayList;

public class CommonWebViewWhiteActivity extends BaseActivity {

    private ProgressWebView webview;
    private String msgTitle;
    private String url;
    private RelativeLayout layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class can read it during its own setup.
        needSetLayout = false;
        super.onCreate(savedInstanceState);
        StatusBarCompatUtils.resetStatusBarIconColor(this,true);
        setContentView(R.layout.message_web_view);
        setNavBtn(R.mipmap.iv_back_black, "");
        msgTitle = getIntent().getStringExtra("msgTitle");
        url = getIntent().getStringExtra("url");

        initView();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it steps back in the WebView history when possible and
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
     * Static, so one list is shared by all instances. setView appends each starting url to it.
     */
    private static ArrayList<String> loadHistoryUrls = new ArrayList<String>();

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        loadHistoryUrls.add(url);
        return true;
    }
    private void setView() {
        // Setup exceptions are printed and otherwise ignored, so onCreate still completes.
        try {
            webview = (ProgressWebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webview.getSettings().setDomStorageEnabled(true);


            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setAllowFileAccess(true);
            loadHistoryUrls.add(url);
            webview.loadUrl(url);
            webview.setWebViewClient(new WebViewClient() {


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler.cancel();
                }

            });

            webview.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only focus is adjusted here. Returning false leaves scrolling and clicks to
                    // the WebView.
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
        // pauseTimers pauses timers for all WebViews in the process, so onResume must resume them.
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
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }



}
