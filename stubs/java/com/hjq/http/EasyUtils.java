/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.hjq.http.listener.OnHttpListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Small helpers: JSON formatting, main-thread posting, lifecycle and listener type checks.
 */
public final class EasyUtils {

    private static Handler sMainHandler;

    private EasyUtils() {}

    /**
     * Pretty-prints JSON; text that is not JSON comes back unchanged, null as "".
     */
    public static String formatJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject() && !element.isJsonArray()) {
                return json;
            }
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create().toJson(element);
        } catch (JsonParseException e) {
            return json;
        }
    }

    /**
     * Runs now when already on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            synchronized (EasyUtils.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            sMainHandler.post(runnable);
        }
    }

    public static boolean isLifecycleActive(LifecycleOwner lifecycleOwner) {
        return lifecycleOwner != null
                && lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    /**
     * The type argument the listener's class gives OnHttpListener, looked up through its
     * interfaces and superclasses; Object when it gives none.
     */
    public static Type getListenerType(OnHttpListener<?> listener) {
        Class<?> clazz = listener.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Type type : clazz.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    return concrete(((ParameterizedType) type).getActualTypeArguments()[0]);
                }
            }
            Type superclass = clazz.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && OnHttpListener.class.isAssignableFrom(clazz.getSuperclass())
                    && clazz.getSuperclass().getTypeParameters().length == 1) {
                return concrete(((ParameterizedType) superclass).getActualTypeArguments()[0]);
            }
            clazz = clazz.getSuperclass();
        }
        return Object.class;
    }

    private static Type concrete(Type type) {
        return (type instanceof Class || type instanceof ParameterizedType
                || type instanceof java.lang.reflect.GenericArrayType) ? type : Object.class;
    }
}
