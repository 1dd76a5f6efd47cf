/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Receives a request's outcome on the main thread: onStart, then onSucceed or onFail, then onEnd.
 * The type argument is the type the response is parsed into.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    /**
     * The call is null when the request could not be built.
     */
    default void onEnd(Call call) {
    }
}
