/*
 * Callback base for plain-text Volley requests. Subclasses receive the raw body in onMySuccess
 * with no errorCode handling. errorListener wraps onMyError and skips it when the context is null.
 * That listener sits in a static field, so each new instance replaces the previous one's.
 */
package com.brisalor.user.util;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class VolleyListenerStringInterface {
    public Context mContext;


    public static Response.ErrorListener mErrorListener;

    public VolleyListenerStringInterface(Context mContext) {
        this.mContext = mContext;
        errorListener();
    }

    public abstract void onMySuccess(String result);

    public abstract void onMyError(VolleyError error);

    public Response.ErrorListener errorListener() {
        mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mContext == null) {
                    return;
                }
                onMyError(volleyError);
            }
        };
        return mErrorListener;

    }
}
