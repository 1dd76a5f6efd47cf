/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's parameters in field order. A null value is not kept.
 */
public final class HttpParams {

    private final Map<String, Object> mParams = new LinkedHashMap<>();

    public void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        mParams.put(key, value);
    }

    public Object get(String key) {
        return mParams.get(key);
    }

    public void remove(String key) {
        mParams.remove(key);
    }

    public boolean isEmpty() {
        return mParams.isEmpty();
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    /**
     * True when a parameter is a file, so a form has to be sent as multipart.
     */
    public boolean isMultipart() {
        for (Object value : mParams.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }
}
