/*
 * Signals an expired or invalid login. RequestHandler throws it for token failures, and
 * requestFail answers it by logging out.
 */
package com.soldebex.app.user.http;

import com.hjq.http.exception.HttpException;

public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable throwable) {
        super(message,throwable);
    }
}
