/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.exception;

/**
 * The device has no network connection.
 */
public class NetworkException extends HttpException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
