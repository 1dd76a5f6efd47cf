/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.exception;

import okhttp3.Response;

/**
 * The server answered with an unsuccessful status; the response is kept for its code and message.
 */
public class ResponseException extends HttpException {

    private final Response mResponse;

    public ResponseException(String message, Response response) {
        super(message);
        mResponse = response;
    }

    public Response getResponse() {
        return mResponse;
    }
}
