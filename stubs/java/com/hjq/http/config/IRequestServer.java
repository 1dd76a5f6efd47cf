/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

/**
 * The server requests go to: its host, and the body type used when a bean does not choose one.
 * A request bean may implement it too, to send itself to another host.
 */
public interface IRequestServer extends IRequestType {

    @NonNull
    String getHost();

    @NonNull
    @Override
    default BodyType getBodyType() {
        return BodyType.FORM;
    }
}
