package com.soldebex.app.user.http;

import android.text.TextUtils;

/**
 * The server's response envelope: errorCode 0 is success, message the server's text, data the
 * payload of the operation.
 */
public class ResponseBaseData<T> {

    /**
     * An int defaults to 0, so a response without errorCode reads as success.
     */
    private int errorCode;
    private String message;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Codes 901 to 905 mean the session token is missing, expired or refused; a 901 that only
     * reports a wrong verification code is not a token failure.
     */
    public boolean isTokenFailure() {
        if (errorCode == 901 && !TextUtils.isEmpty(message) && "验证码不正确".equals(message)) {
            return false;
        }
        // For example, 903 is a token failure, but 906 and 0 are not; the message must match
        // exactly to exempt 901.
        return errorCode >= 901 && errorCode <= 905;
    }

    @Override
    public String toString() {
        // data is printed through its own toString.
        return "ResponseBaseData(errorCode=" + errorCode + ", message=" + message + ", data=" + data + ")";
    }
}
