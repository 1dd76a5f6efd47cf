/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.config;

/**
 * Where request logging goes when logging is enabled.
 */
public interface IHttpLogStrategy {

    void printLog(String tag, String msg);

    void printJson(String tag, String jsonContent);

    void printKeyValue(String tag, String key, String value);

    void printThrowable(String tag, Throwable throwable);

    void printStackTrace(String tag, StackTraceElement[] stackTrace);
}
