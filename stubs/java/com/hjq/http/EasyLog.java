/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http;

import com.hjq.http.request.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends request logging to the configured log strategy, and only when logging is enabled.
 */
public final class EasyLog {

    private static final String TAG = "EasyHttp";

    private EasyLog() {}

    private static boolean isEnabled() {
        return EasyConfig.isSetUp() && EasyConfig.getInstance().isLogEnabled();
    }

    public static void printLog(HttpRequest<?> httpRequest, String msg) {
        if (isEnabled()) {
            EasyConfig.getInstance().getLogStrategy().printLog(TAG, msg);
        }
    }

    public static void printJson(HttpRequest<?> httpRequest, String json) {
        if (isEnabled()) {
            EasyConfig.getInstance().getLogStrategy().printJson(TAG, json);
        }
    }

    public static void printKeyValue(HttpRequest<?> httpRequest, String key, String value) {
        if (isEnabled()) {
            EasyConfig.getInstance().getLogStrategy().printKeyValue(TAG, key, value);
        }
    }

    public static void printThrowable(HttpRequest<?> httpRequest, Throwable throwable) {
        if (isEnabled()) {
            EasyConfig.getInstance().getLogStrategy().printThrowable(TAG, throwable);
        }
    }

    /**
     * Prints where the request was made from, leaving out this library's own frames.
     */
    public static void printStackTrace(HttpRequest<?> httpRequest, StackTraceElement[] stackTrace) {
        if (!isEnabled()) {
            return;
        }
        List<StackTraceElement> frames = new ArrayList<>();
        for (StackTraceElement element : stackTrace) {
            if (frames.isEmpty() && element.getClassName().startsWith("com.hjq.http.")) {
                continue;
            }
            frames.add(element);
        }
        EasyConfig.getInstance().getLogStrategy().printStackTrace(TAG, frames.toArray(new StackTraceElement[0]));
    }
}
