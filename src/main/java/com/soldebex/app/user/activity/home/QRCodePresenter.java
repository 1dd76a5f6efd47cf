/*
 * Sends a scanned driver QR string to the server and hands the resulting DriverQrCodeBean to a
 * caller callback. The callback gets the bean on error code 0. On any other code or a failure it
 * gets null after a toast, so callers must handle null.
 */
package com.soldebex.app.user.activity.home;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.home.bean.RequestScanQrCodeBean;
import com.soldebex.app.user.bean.DriverQrCodeBean;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

public class QRCodePresenter {
    private LifecycleOwner owner;
    Context context;

    public QRCodePresenter(LifecycleOwner owner){
        this.owner=owner;
        this.context= LocationApplication.getInstance().getApplicationContext();
    }

    public void scanDriverQRCode(String qrCode,Callback callback){
        // The request is bound to the owner's lifecycle through EasyHttp.
        EasyHttp.post(owner).api(new RequestScanQrCodeBean(qrCode)).request(new OnHttpListener<DriverQrCodeBean>() {
            @Override
            public void onSucceed(DriverQrCodeBean qrCodeBean) {
                if(qrCodeBean.getErrorCode()==0){
                    callback.gainQrCodeBean(qrCodeBean);
                }else{
                    ToastHelper.showToast(qrCodeBean.getMessage());
                    callback.gainQrCodeBean(null);
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastHelper.showToast("解析异常");
                callback.gainQrCodeBean(null);
            }
        });
    }

    public interface Callback{
        void gainQrCodeBean(DriverQrCodeBean driverQrCodeBean);
    }

}
