/*
 * Starts WeChat and Alipay payments and opens intent-scheme payment links. The SDK calls run on an
 * io thread and results come back on the main thread through RxJava. Each pay method stores its
 * subscription in the single disposable field, and destory disposes that field. A later call
 * replaces the field, so destory disposes only the latest subscription. The order JSON decides the
 * flow: needPay 0 skips payment, while 1 for Alipay, or any nonzero value for WeChat, starts the
 * SDK.
 */
package com.brisalor.user.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.PayResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.Map;

import org.json.JSONObject;

public class PayUtil {

    private Disposable disposable;

    private long tempSecond = 0;

    public void destory() {
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Subscribes upstream on the io scheduler and delivers on the Android main thread, which keeps
     * blocking SDK calls off the UI thread.
     */
    public static <T> ObservableTransformer<T, T> io2main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Works in the other direction: subscribes on the main thread and observes on io.
     */
    public static <T> ObservableTransformer<T, T> main2io() {
        return observable -> observable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }

    public void weChartPay(final WeakReference<Activity> ref, JSONObject obj, CallBack callBack) {

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(LocationApplication.getContext(), "YOUR_WECHAT_APP_ID");
        // The install check runs on the calling thread before anything is scheduled; if WeChat is
        // missing, a toast is shown and no payment starts.
        if (!iwxapi.isWXAppInstalled()) {
            ToastHelper.showToast("请先安装微信");
            return;
        }
        // The lambda checks the emitter's own disposed state, so it does not depend on the
        // field being assigned before it runs on the io thread.
        disposable = Observable.create((ObservableEmitter<Boolean> emitter) -> {
            if (emitter.isDisposed()) return;
            ILog.p("当前线程 " + Thread.currentThread());
            // needPay 0 emits true without calling WeChat. Otherwise the wxcharge fields are
            // passed to WX_Pay, and a missing wxcharge object makes the emitter fail, which shows
            // the retry toast.
            if (obj.optInt("needPay") == 0) {
                emitter.onNext(true);
            } else {
                WX_Pay wx_pay = new WX_Pay(ref.get());
                JSONObject object = obj.optJSONObject("wxcharge");
                wx_pay.pay(object.optString("appid"), object.optString("partnerid"),
                        object.optString("prepayid"), object.optString("package"),
                        object.optString("noncestr"), object.optString("timestamp"),
                        object.optString("sign"),  object.optString("extdata"));
                emitter.onNext(true);
            }
        }).compose(io2main()).subscribe(result -> { }, throwable -> ToastHelper.showToast("调起支付失败，请重试"));
    }

    public void jumpToPay(String path, Activity activity) {
        try {
            // The intent-scheme URI is restricted to browsable targets with no explicit component
            // or selector before launching.
            Intent intent = Intent.parseUri(path, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void aliPay(final WeakReference<Activity> ref, final String payInfo, final CallBack callBack) {
        disposable = Observable.create((ObservableEmitter<PayResult> emitter) -> {
            if (emitter.isDisposed()) return;
            ILog.p("当前线程 " + Thread.currentThread());

            // A malformed payInfo throws here inside create; the throw reaches the error handler
            // and reports payResult(false).
            JSONObject obj = new JSONObject(payInfo);

            if (obj.optInt("needPay") == 1) {
                PayTask alipay = new PayTask(ref.get());
                // payV2 blocks until the Alipay flow ends, which is why this code runs on the io
                // thread.
                Map<String, String> result = alipay.payV2(obj.optString("charge"), true);
                LogUtils.i("PayTask===result===" + result.toString());
                PayResult payResult = new PayResult(result);
                emitter.onNext(payResult);
            } else if (obj.optInt("needPay") == 0) {
                // When no payment is needed, success is posted straight to the main thread and
                // nothing is emitted, so the subscriber below does not fire. Any other needPay
                // value emits nothing and never calls back.
                AndroidSchedulers.mainThread().scheduleDirect(() -> callBack.payResult(true));
            }
        }).compose(io2main()).subscribe((PayResult payResult) ->
                callBack.payResult(TextUtils.equals(payResult.getResultStatus(), "9000")),
                throwable -> callBack.payResult(false));
    }

    private boolean checkAliPayInstalled(Context context) {
        // Asks the package manager whether any activity handles this Alipay scheme URI; the method
        // returns true only if one resolves.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private boolean isWXAppInstalledAndSupported() {
        // Registers the app id, then checks only that WeChat is installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(LocationApplication.getContext(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.isWXAppInstalled();
    }

    private boolean parseSchema(String url) {
        // The first check matches "platformapi/startapp" exactly, case-sensitive; above M, the two
        // substrings may also appear apart.
        return url.contains("platformapi/startapp") ||
                (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp"));
    }

    public interface CallBack {
        void payResult(Boolean isSuccess);
    }
    public void setAfterPayShow(int payType, TextView tv_pay_type, String isRedEnvelopePoy,
                                 String redPkg) {
    }
}
