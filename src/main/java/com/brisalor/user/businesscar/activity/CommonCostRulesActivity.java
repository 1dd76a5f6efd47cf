/*
 * Shows a fare-rule web page in a WebView and picks where the page address comes from by the
 * intent's TYPE extra, which defaults to 1. onCreate sets up the WebView first. For type 1 only,
 * it also creates the presenter and registers this activity as its callback. Each onResume then
 * loads the page: a restUrl extra is loaded directly, type 1 asks the presenter, which answers
 * through getChargingRuleUrl, and any other type posts to the rule endpoint with Volley. The other
 * callback methods are required by the presenter interface and do nothing here.
 */
package com.brisalor.user.businesscar.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.businesscar.moudle.BusinessCarOrderDetailData;
import com.soldebex.app.user.util.AppManager;
import com.brisalor.user.util.HttpUtil;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class CommonCostRulesActivity extends BaseActivity implements BusinessTravelPresenter.TripBalanceCallback {

    protected WebView webView;
    private BusinessTravelPresenter businessTravelPresenter;
    /**
     * Read from the TYPE extra: 1 selects the presenter path, 3 forces the direct-URL path, and
     * any other value uses the Volley request.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_rules);
        setTitle("计费规则");
        AppManager.getAppManager().addActivity(this);
        setNavBtn(R.mipmap.ic_back_black, 0);
        initView();
        // getType has to run before the type check below, while initView does not depend on it.
        getType();
        setBlue();
        // Only type 1 builds the presenter, and onResume uses it only in its type 1 branch, so for
        // other types it stays null.
        if (type == 1) {
            initBusinessCar();
        }
    }

    private void getType() {
        type = getIntent().getIntExtra("TYPE", 1);
    }

    private void initBusinessCar() {
        businessTravelPresenter = new BusinessTravelPresenter(HttpUtil.gainInstance(HttpUtil.REQUIRE_TYPE_VOLLEY));
        businessTravelPresenter.setTripBalanceCallback(this);
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {
        if (bar.equals(TitleBar.LEFT)) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page reloads each time the activity comes back to the
        // front. A restUrl extra wins over type 1: with TYPE 1 and restUrl both set, the URL is
        // loaded directly and the presenter is never called.
        if(type == 3 || getIntent().hasExtra("restUrl")){
        	getChargingRuleUrl(getIntent().getStringExtra("restUrl"));
        }else if(type == 1){
        	// The answer arrives asynchronously through getChargingRuleUrl or
        	// getChargingRuleUrlError below.
        	businessTravelPresenter.getChargingRuleUrl(getIntent().getStringExtra("carGroupId"), getIntent().getStringExtra("valuationId"));
        }else{
            getRuleHTML();
        }
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Uses a hardware layer from API 19 up and a software layer on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//API 19启用硬件加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Both overloads load the link in this same WebView and return true, so pages open inside
        // the app. The String version covers platforms that predate the WebResourceRequest
        // overload.
        webView.setWebViewClient(new WebViewClient() {            //使页面跳转的 url地址 不再通过浏览器跳转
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
        HashMap<String, String> map = new HashMap<>();
        // The intent's valuation_id is sent under the carGroupId key.
        map.put("carGroupId", getIntent().getStringExtra("valuation_id"));
        VolleyRequestUtil.RequestPost(this, "https://userapi.example/rest/api/travel/mobile/getChargingRuleUrl", "", map, new VolleyListenerInterface(this) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    // Only errorCode 0 loads a page. Any other code leaves the WebView unchanged,
                    // and so does a network error or a missing data or restUrl key, which throws
                    // and is printed.
                    if (result.getInt("errorCode") == 0) {
                        String url = result.getJSONObject("data").getString("restUrl");
                        webView.loadUrl(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError result) {
            }

        });
    }

    /**
     * No-op, required by TripBalanceCallback and unused on this screen.
     */
    @Override
    public void confirmTravelEnd(boolean over) {

    }

    @Override
    public void getBusinessCarOrderDetail(BusinessCarOrderDetailData data) {

    }

    @Override
    public void getBusinessCarOrderDetailError() {

    }

    @Override
    public void getChargingRuleUrl(String ruleUrl) {
        // Success path of the presenter request made in onResume for type 1.
        webView.loadUrl(ruleUrl);
    }

    @Override
    public void getChargingRuleUrlError() {

    }
}
