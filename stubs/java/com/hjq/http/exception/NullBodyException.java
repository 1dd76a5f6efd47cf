/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.exception;

/**
 * The response carried no body.
 */
public class NullBodyException extends HttpException {

    public NullBodyException(String message) {
        super(message);
    }
}
