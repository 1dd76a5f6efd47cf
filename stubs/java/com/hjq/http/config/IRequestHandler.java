/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns a response into the type the listener asked for, and failures into the exception it gets.
 */
public interface IRequestHandler {

    /**
     * Called on a background thread; whatever is thrown goes through {@link #requestFail}.
     */
    Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    Exception requestFail(HttpRequest<?> httpRequest, Exception e);

    default Exception downloadFail(HttpRequest<?> httpRequest, Exception e) {
        return requestFail(httpRequest, e);
    }
}
