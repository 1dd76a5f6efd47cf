/*
 * Posts a user-login request built from the loginToken entry of the parameter map, with
 * ApplicationLifecycle.getInstance() as its lifecycle. Progress is reported through an optional
 * ReqCallback: reqStart before sending, then reqEnd with the caller's tag and the response data,
 * or reqError with the server's or the exception's message.
 */
package com.soldebex.app.user.activity.base;

import androidx.activity.ComponentActivity;

import com.soldebex.app.user.activity.login.bean.RequestUserLoginBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;

import java.util.Map;

import javax.annotation.Nullable;

public class CommonLoginPresenter {
    /**
     * With a null callback the request is still sent but its outcome is dropped; if paramsMap has
     * no loginToken key, null is passed to RequestUserLoginBean.
     */
    public void req(ComponentActivity activity,
                    final String tag,
                    Map<String, String> paramsMap,
                    @Nullable ReqCallback callback) {
        if (callback != null ){
            callback.reqStart();
        }
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new RequestUserLoginBean(paramsMap.get("loginToken")))
                .request(new OnHttpListener<ResponseBaseData<RequestUserLoginBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestUserLoginBean.DataBean> result) {
                        // A response with a nonzero error code ends the request through reqError
                        // with the server's message.
                        if (result.getErrorCode() != 0 ){
                            if (callback != null){
                                callback.reqError(result.getMessage());
                            }
                            return;
                        }
                        if (callback != null){
                            // success is always true here, because every failure path reports
                            // through reqError instead of reqEnd.
                            callback.reqEnd(tag,true,result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (callback != null){
                            // The message comes from Exception.getMessage, which may be null.
                            callback.reqError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * After reqStart, a response with error code 0 leads to reqEnd, a nonzero code or a failed
     * request leads to reqError.
     */
    public interface ReqCallback{
        void reqStart();
        void reqEnd(String tag,Boolean success, RequestUserLoginBean.DataBean dataBean);
        void reqError(String msg);
    }

}
