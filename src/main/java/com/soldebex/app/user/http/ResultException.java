/*
 * An HttpException that carries the parsed response object alongside its message, so a handler can
 * read the server's data through getHttpData.
 */
package com.soldebex.app.user.http;

import com.hjq.http.exception.HttpException;

public final class ResultException extends HttpException {

    private final ResponseBaseData<?> mData;

    public ResultException(String message, ResponseBaseData<?> data) {
        super(message);
        mData = data;
    }

    public ResultException(String message, Throwable throwable, ResponseBaseData<?> data) {
        super(message, throwable);
        mData = data;
    }

    public ResponseBaseData<?> getHttpData() {
        return mData;
    }
}
