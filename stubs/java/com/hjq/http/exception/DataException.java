/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.exception;

/**
 * The response body could not be read or parsed.
 */
public class DataException extends HttpException {

    public DataException(String message) {
        super(message);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
