/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.config;

import androidx.annotation.NonNull;

/**
 * A request bean: its path is appended to the server host, its fields become the parameters.
 */
public interface IRequestApi {

    @NonNull
    String getApi();
}
