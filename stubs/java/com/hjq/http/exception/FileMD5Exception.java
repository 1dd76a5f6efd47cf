/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.exception;

/**
 * A downloaded file did not match its expected MD5.
 */
public class FileMD5Exception extends HttpException {

    public FileMD5Exception(String message) {
        super(message);
    }
}
