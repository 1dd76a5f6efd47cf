/*
 * Sends a redeem code to the server and routes the reply to the view. Error code 0 passes the
 * whole ExchangeBean to the success callback, and any other code passes the server's message to
 * the failure callback.
 */
package com.soldebex.app.user.activity.home.presenter;

import androidx.activity.ComponentActivity;

import com.soldebex.app.user.activity.home.bean.ExchangeBean;
import com.soldebex.app.user.activity.home.bean.RequestServiceRedeemcodeBean;
import com.soldebex.app.user.activity.home.contract.ExchangeCenterContract;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

public class ExchangeCenterPresenter implements ExchangeCenterContract.Presenter {
    private ComponentActivity mContext;
    private ExchangeCenterContract.View mView;

    public ExchangeCenterPresenter(ComponentActivity mContext, ExchangeCenterContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void requestRedeemCode(String redeemCode) {
        EasyHttp.post(mContext)
                .api(new RequestServiceRedeemcodeBean(redeemCode))
                .request(new OnHttpListener<ExchangeBean>() {
                    @Override
                    public void onSucceed(ExchangeBean result) {
                        if (result.getErrorCode() == 0) {
                            mView.onRequestRedeemCodeSuccess(result);
                        } else {
                            mView.onRequestRedeemCodeFailed(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Request failures also reach the failure callback, with a fixed generic
                        // Chinese message instead of the exception's text.
                        mView.onRequestRedeemCodeFailed("服务器开小差~");
                    }
                });
    }
}
