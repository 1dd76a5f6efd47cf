/*
 * Replacement for the GsonFactory library, written for this app: only the members the app calls.
 */
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Hands out the one Gson instance used to read responses and write JSON bodies.
 */
public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {}

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    // Plain Gson with only HTML escaping turned off. Unlike GsonFactory, which
                    // adds tolerant adapters, a JSON type mismatch here throws.
                    sGson = new GsonBuilder().disableHtmlEscaping().create();
                }
            }
        }
        return sGson;
    }
}
