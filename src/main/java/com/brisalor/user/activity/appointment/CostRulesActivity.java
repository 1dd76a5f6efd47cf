/*
 * Shows a trip's charging rules in a WebView. On every resume it loads the URL passed as the
 * "restUrl" intent extra. If that extra is absent, it posts the intent's valuation and order-type
 * extras to the server and loads the "restUrl" found in the response data. initView() runs in
 * onCreate, before onResume, so webView is always set by the time a URL is loaded.
 */
package com.brisalor.user.activity.appointment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.util.StatusBarCompatUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 计费规则
 */
public class CostRulesActivity extends BaseActivity{

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place while the base class's onCreate runs;
        // the layout is then set explicitly below.
        needSetLayout=false;
        super.onCreate(savedInstanceState);
        StatusBarCompatUtils.resetStatusBarIconColor(this, true);
        setContentView(R.layout.activity_cost_rules);
        setTitle("计费规则");
        setNavBtn(R.mipmap.ic_back_gray,0);
        initView();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar type, View v) {
        if (type.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so coming back to this screen reloads the page; an explicit URL
        // skips the server lookup.
        if(getIntent().hasExtra("restUrl")){
            String urlStr = getIntent().getStringExtra("restUrl");
            webView.loadUrl(urlStr);
        }else{
            getRuleHTML();
        }

    }

    private void initView() {
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        //支持网页本地存储
        webSettings.setDomStorageEnabled(true);
        //启用支持ViewPort属性，网页能够使用桌面浏览器的分辨值
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport setting above, this zooms the page out so it fits the
        // screen width.
        webSettings.setLoadWithOverviewMode(true);
        //设置网页图片渲染策略
        //判断当前系统版本是否大于等于19
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }else{
            //小于19版本
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        webView.setWebViewClient(new WebViewClient(){

            // Both overloads load the target URL in this same WebView and return true, so tapped
            // links stay inside the app. The request-based overload serves newer API levels and
            // the string one older levels.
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

    private void getRuleHTML(){
        HashMap<String, String> paramMap = new HashMap<>();
        // The server key carGroupId takes the "valuation_id" extra, while valuationId takes
        // "valuationId"; an absent extra puts a null value into the map.
        paramMap.put("carGroupId", getIntent().getStringExtra("valuation_id"));
        paramMap.put("valuationId", getIntent().getStringExtra("valuationId"));
        paramMap.put("orderType", getIntent().getStringExtra("orderType"));
        VolleyRequestUtil.RequestPost(this,
                "https://userapi.example/rest/api/travel/mobile/getChargingRuleUrl",
                "", paramMap,
                new VolleyListenerInterface(this) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            // Only errorCode 0 loads the returned page. Any other code leaves the
                            // WebView unchanged, and so does a missing key, whose JSONException is
                            // only printed.
                            if (result.getInt("errorCode") == 0) {
                                JSONObject rainfo = result.getJSONObject("data");
                                String urlStr = rainfo.getString("restUrl");
                                webView.loadUrl(urlStr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors are ignored here, so the WebView keeps whatever it showed
                    // before.
                    @Override
                    public void onMyError(VolleyError error) {
                    }
                });
    }
}
