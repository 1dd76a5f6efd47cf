/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

/**
 * Lets a server or a request bean choose how its parameters are sent.
 */
public interface IRequestType {

    @NonNull
    BodyType getBodyType();
}
