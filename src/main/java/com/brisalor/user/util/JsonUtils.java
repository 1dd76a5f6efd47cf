package com.brisalor.user.util;

import com.google.gson.Gson;

/**
 * Gson conversions between JSON text and objects.
 */
public class JsonUtils {

    /**
     * One Gson is shared by every call; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns null for null or empty text; malformed JSON throws JsonSyntaxException.
     */
    public static <T> T fromJsonToO(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
