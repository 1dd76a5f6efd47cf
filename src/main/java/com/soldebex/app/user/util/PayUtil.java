/*
 * Starts Alipay and WeChat payments from a server-provided recharge bean, and opens intent: URIs
 * in another app. Both pay methods do their work inside an RxJava Observable that is subscribed on
 * the io scheduler and observed on the main thread through io2main. Each stores its subscription
 * in the shared disposable field, so a later call replaces the earlier handle and destory disposes
 * only the latest one. The bean's needPay flag picks the path: "1" runs the Alipay SDK and "0"
 * means nothing is due. Only aliPay reports a result through CallBack.
 */
package com.soldebex.app.user.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.charge.bean.RequestPayRechargeBean;
import com.soldebex.app.user.bean.PayResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.util.Map;

public class PayUtil {


    private long tempSecond = 0;

    /**
     * Receives true when the payment succeeded or was not needed. Receives false on an Alipay
     * status other than "9000" or on any error in the stream.
     */
    public interface CallBack {
        void payResult(Boolean paySuccess);
    }


    /**
     * Holds the subscription from the latest aliPay or weChartPay call that got past its early
     * checks. It is null until one does.
     */
    private Disposable disposable;

    public PayUtil() {

    }

    public void aliPay(Activity context, RequestPayRechargeBean.DataBean mBean,final CallBack callBack){
        if(mBean == null){
            ToastHelper.showToast("调起支付失败，请重试");
            return;
        }
        // The source checks the emitter's own disposed state, so it does not depend on the field
        // being assigned before it runs on the io thread.
        disposable = Observable.<PayResult>create(emitter -> {

            if (emitter.isDisposed()) return;

            // The Alipay call runs on the io thread chosen by io2main. Its result map is wrapped
            // in PayResult and reaches the subscriber on the main thread. A needPay value other
            // than "1" or "0" emits nothing, so the callback is not called.
            if (mBean.getNeedPay().equals("1")) {
                PayTask alipay = new PayTask(context);
                //调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(mBean.getCharge(), true);
                LogUtils.i("PayTask===result===" + result.toString());
                PayResult payResult = new PayResult(result);
                emitter.onNext(payResult);
            } else if (mBean.getNeedPay().equals("0")) {
                // Nothing is due, so success is reported straight away on the main thread, without
                // going through the stream.
                AndroidSchedulers.mainThread().scheduleDirect(() -> callBack.payResult(true));
            }

        }).compose(io2main()).subscribe(result -> {
            // resultStatus 为9000则代表支付成功
            callBack.payResult(TextUtils.equals(result.getResultStatus(), "9000"));
        }, throwable -> callBack.payResult(false));
    }

    public void destory() {
        if (disposable != null) disposable.dispose();
    }

    /**
     * Returns a transformer that runs the upstream's subscription work on the io scheduler and
     * delivers items, errors and completion on the Android main thread. Apply it with compose
     * before subscribe.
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
     * The reverse of io2main: subscription work runs on the main thread, and downstream items
     * arrive on the io scheduler.
     */
    public static <T> ObservableTransformer<T, T> main2io() {
        return observable -> observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }

    //微信支付
    public void weChartPay(Activity mActivity,RequestPayRechargeBean.DataBean mBean,final CallBack callBack){
        if (mBean == null){
            ToastHelper.showToast("调起支付失败，请重试");
            return;
        }

        // Returns with a toast before any subscription is made, so disposable keeps its previous
        // value.
        if (!WXAPIFactory.createWXAPI(LocationApplication.getContext(), "YOUR_WECHAT_APP_ID").isWXAppInstalled()){
            ToastHelper.showToast("请先安装微信");
            return;
        }

        disposable = Observable.create(emitter -> {
            if (emitter.isDisposed()) return;
            ILog.p("当前线程 "+Thread.currentThread());
            // The emitted value is never read, because the subscriber ignores it. The WeChat result
            // is not reported through this CallBack.
            if (mBean.getNeedPay().equals("0")){
                emitter.onNext(true);
            }else {
                // The wxcharge fields go to WX_Pay.pay in this fixed order. Any exception thrown
                // here reaches the error handler and shows the failure toast.
                WX_Pay wx=new WX_Pay(mActivity);
                wx.pay(mBean.getWxcharge().getAppid(),mBean.getWxcharge().getPartnerid(),mBean.getWxcharge().getPrepayid(),mBean.getWxcharge().getPck(),mBean.getWxcharge().getNoncestr(),mBean.getWxcharge().getTimestamp(),mBean.getWxcharge().getSign(),mBean.getWxcharge().getExtdata());
                emitter.onNext(true);
            }

        }).compose(io2main())
                .subscribe(result -> { }, throwable -> ToastHelper.showToast("调起支付失败，请重试"));

    }

    public void setAfterPayShow(int type, TextView view, String money, String orderNo){

    }

    //使用浏览器跳转
    public void jumpToPay(String msg,Activity context) {
        String intentFullUrl = msg;
        try {
            // The text must be an intent: URI, otherwise it is logged and dropped. The BROWSABLE
            // category, a null component and a null selector stop it from naming a specific
            // component.
            Intent intent = Intent.parseUri(intentFullUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when the URL contains "platformapi/startapp". Otherwise, only above API 23, it
     * also accepts URLs that contain both "platformapi" and "startapp" anywhere. Example:
     * "x/platformapi/y/startapp" passes on API 24 but not on API 23.
     */
    private boolean parseSchema(String url) {
        if (url.contains("platformapi/startapp")) {

            return true;
        } else {
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                    && url.contains("platformapi") && url.contains("startapp");
        }
    }

    /**
     * Registers the app id before asking whether WeChat is installed. The result reflects
     * installation only.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(LocationApplication.getContext(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.isWXAppInstalled();
    }

    private boolean checkAliPayInstalled(Context context) {

        // Treats Alipay as installed when some installed activity resolves an ACTION_VIEW for this
        // alipays: URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
