/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point: starts a request bound to an owner's lifecycle, or cancels requests by tag.
 */
public final class EasyHttp {

    private EasyHttp() {}

    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }

    public static GetRequest get(LifecycleOwner lifecycleOwner) {
        return new GetRequest(lifecycleOwner);
    }

    /**
     * Cancels every queued or running request made with this tag; their listeners get onFail.
     */
    public static void cancel(Object tag) {
        if (tag == null || !EasyConfig.isSetUp()) {
            return;
        }
        OkHttpClient client = EasyConfig.getInstance().getClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
