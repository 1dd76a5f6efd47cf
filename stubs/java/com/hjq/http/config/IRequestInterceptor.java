/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

/**
 * Sees every request's parameters and headers before it is built, and may add to or change them.
 */
public interface IRequestInterceptor {

    default void interceptArguments(@NonNull HttpRequest<?> httpRequest, @NonNull HttpParams params, @NonNull HttpHeaders headers) {
    }
}
