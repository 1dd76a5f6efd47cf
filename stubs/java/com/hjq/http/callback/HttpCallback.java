/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.callback;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.EasyUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Passes an OkHttp outcome through the configured handler, then to the listener on the main
 * thread, dropping it when the request's owner has been destroyed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class HttpCallback implements Callback {

    private final HttpRequest<?> mHttpRequest;
    private final OnHttpListener mListener;
    private final Call mCall;

    public HttpCallback(HttpRequest<?> httpRequest, OnHttpListener<?> listener, Call call) {
        mHttpRequest = httpRequest;
        mListener = listener;
        mCall = call;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        Type type = EasyUtils.getListenerType(mListener);
        Object result;
        try {
            result = EasyConfig.getInstance().getHandler().requestSuccess(mHttpRequest, response, type);
        } catch (Exception e) {
            response.close();
            onFail(e);
            return;
        }
        if (!(result instanceof Response || result instanceof ResponseBody || result instanceof InputStream)) {
            response.close();
        }
        EasyUtils.runOnUiThread(() -> {
            if (!EasyUtils.isLifecycleActive(mHttpRequest.getLifecycleOwner())) {
                return;
            }
            mListener.onSucceed(result);
            mListener.onEnd(mCall);
        });
    }

    // Any IOException goes straight to onFail here, with no retry. EasyHttp's own callback can
    // first retry a timed-out call when a retry count is configured.
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        onFail(e);
    }

    public void onFail(Exception e) {
        Exception failure = EasyConfig.getInstance().getHandler().requestFail(mHttpRequest, e);
        EasyLog.printThrowable(mHttpRequest, failure);
        EasyUtils.runOnUiThread(() -> {
            if (!EasyUtils.isLifecycleActive(mHttpRequest.getLifecycleOwner())) {
                return;
            }
            mListener.onFail(failure);
            mListener.onEnd(mCall);
        });
    }
}
