/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's headers. A null name or value is not kept.
 */
public final class HttpHeaders {

    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        mHeaders.put(key, value);
    }

    public String get(String key) {
        return mHeaders.get(key);
    }

    public void remove(String key) {
        mHeaders.remove(key);
    }

    public boolean isEmpty() {
        return mHeaders.isEmpty();
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
