/*
 * Shows the fare rules page in a WebView. On every resume it loads the URL from the "restUrl"
 * extra if there is one. Otherwise it posts a RequestCarValueRulesBean built from the intent's
 * order type and valuation ids, and loads the restUrl from the response when errorCode is 0. Links
 * followed inside the page keep loading in the same WebView.
 */
package com.soldebex.app.user.activity.appointment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.bean.RequestCarValueRulesBean;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.StatusBarCompatUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

/**
 * 描述：计费规则页面
 */

public class CostRulesActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the base class already sees it during its own
        // setup.
        needSetLayout = false;
        super.onCreate(savedInstanceState);
        StatusBarCompatUtils.resetStatusBarIconColor(this, true);
        setContentView(R.layout.activity_cost_rules);
        setTitle("计费规则");
        setNavBtn(R.mipmap.ic_back_gray, 0);
        initView();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View view) {
        if (bar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the page loads again each time the screen returns to the
        // foreground.
        if (getIntent().hasExtra("restUrl")) {
            webView.loadUrl(getIntent().getStringExtra("restUrl"));
        } else {
            getRuleHTML();
        }
    }

    private void initView() {
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        // DOM storage is enabled for pages that use it. Wide viewport together with overview mode
        // scales the page to the screen width.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Both overloads load the URL in this same view and return true, so navigation never hands
        // off to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    private void getRuleHTML() {
        String orderType = getIntent().getStringExtra("orderType");
        String valuation_id = getIntent().getStringExtra("valuation_id");
        String valuationId = getIntent().getStringExtra("valuationId");
        // Both the valuation_id and valuationId extras are passed through, and either may be null
        // when its extra is absent.
        RequestCarValueRulesBean bean = new RequestCarValueRulesBean(valuation_id,valuationId,orderType);
        EasyHttp.post(this)
                .api(bean)
                .request(new OnHttpListener<ResponseBaseData<RequestCarValueRulesBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCarValueRulesBean.DataBean> response) {
                        // Other error codes and request failures leave the view as it was.
                        if (response.getErrorCode() == 0) {
                            webView.loadUrl(response.getData().getRestUrl());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }
}
