/*
 * WebView that draws its own thin horizontal progress bar, keeps it pinned to the visible top
 * while scrolling, and hides it when loading reaches 100. It enables JavaScript and DOM storage,
 * sets a fixed user agent, and exposes WebJsBridgeInterface to pages as window.android, which
 * posts page messages as app events. Links to another host go to an outside activity and same-host
 * links load here. Page titles and main-frame load errors are reported through
 * ProgressWebInItCallBack, which may be left unset.
 */
package com.soldebex.app.user.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.soldebex.app.user.core.utils.EventUtils;
import com.orhanobut.logger.Logger;

public class ProgressWebView extends WebView {

    private ProgressBar progressbar;
    private ProgressWebInItCallBack progressWebInItCallBack;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Both methods are called only when a callback has been set.
     */
    public interface ProgressWebInItCallBack {
        void setWebTitle(String title);
        void onError();
    }

    private void initView(Context context) {
        // The bar is 8 px tall and spans the full width, placed at 0,0 with AbsoluteLayout params
        // so that onScrollChanged can move it.
        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
        addView(progressbar);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setAppCacheEnabled(true);


        getSettings().setUseWideViewPort(true);//支持 viewport 标签
        getSettings().setAllowFileAccess(true);//能够支持访问文件的功能

        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//https 页面只加载 http 图片等资源，不加载 http 脚本
        setLayerType(View.LAYER_TYPE_HARDWARE, null);//开启硬件加速


        //启用 DOM 存储
        getSettings().setDomStorageEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setUserAgentString("GLCX.APP.Android");
        // Pages reach the bridge methods as window.android.getUserInfo and
        // window.android.openPage.
        addJavascriptInterface(new WebJsBridgeInterface(), "android");

        // Uses this class's WebChromeClient subclass, so progress updates also drive the bar.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (progressWebInItCallBack != null) {
                    // Reports view.getTitle() rather than the title argument.
                    progressWebInItCallBack.setWebTitle(view.getTitle());
                }
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Suppose a page from host a is shown: a link to host b opens in an external app
                // through ACTION_VIEW with NEW_TASK, while a link to host a loads here. When there
                // is no current URL, every link loads here. If no activity can handle an external
                // link, it is dropped, but true is still returned so the WebView does not load it.
                String current = view.getUrl();
                Uri target = Uri.parse(url);
                if (current != null && !TextUtils.equals(Uri.parse(current).getHost(), target.getHost())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, target);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (progressWebInItCallBack != null) {
                    progressWebInItCallBack.onError();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Unlike the older callback above, this one calls onError only for the main page,
                // not for failing sub-resources such as images.
                if (request.isForMainFrame()) {
                    if (progressWebInItCallBack != null) {
                        progressWebInItCallBack.onError();
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load, and onError is not called for it.
                handler.cancel();
            }
        });
    }


    /**
     * Builds the call by putting jsonParams in parentheses after the function name, so "show" with
     * {"a":1} runs show({"a":1}). The result is discarded because no callback is given, and
     * evaluateJavascript must be called on the UI thread.
     */
    public void requestJavaScript(String function, String jsonParams) {
        evaluateJavascript(function + "(" + jsonParams + ")", null);
    }

    /**
     * Bridge methods run on a WebView background thread rather than the main thread; each forwards
     * non-empty data to the event bus under a fixed key and ignores empty data.
     */
    public class WebJsBridgeInterface {
        @JavascriptInterface
        public void getUserInfo(String data) {
            Logger.w("WebBridge >>>>> 获取用户信息");
            if (!TextUtils.isEmpty(data)) {
                EventUtils.post("WEB_BRIDGE_GETUSERINFO", data);
            }
        }

        @JavascriptInterface
        public void openPage(String data) {
            Logger.w("WebBridge >>>>> 打开原生界面");
            if (!TextUtils.isEmpty(data)) {
                EventUtils.post("WEB_BRIDGE_OPEN_PAGE", data);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the bar to the scroll offset so it stays at the visible top: after scrolling down
        // 300 px, y becomes 300 and the bar sits at the top of the screen again.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if needed and sets its
            // progress, which fits the bar's default maximum of 100.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE) progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public void setProgressWebInItCallBack(ProgressWebInItCallBack progressWebInItCallBack) {
        this.progressWebInItCallBack = progressWebInItCallBack;
    }
}
