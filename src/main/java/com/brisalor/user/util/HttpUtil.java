/*
 * Posts a parameter map to a URL through the Volley helper and hands the JSON reply or the error,
 * as text, to a caller's callback together with the request tag. Callers can share one instance
 * from gainInstance, and its type decides whether post sends anything.
 */
package com.brisalor.user.util;

import android.util.Log;

import com.android.volley.VolleyError;
import com.soldebex.app.user.LocationApplication;

import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {

    private int requireType;
    private static HttpUtil httpUtil;

    public static final int REQUIRE_TYPE_VOLLEY = 1;

    public HttpUtil(int requireType) {
        this.requireType = requireType;
    }


    /**
     * The type given on the first call is kept, and later calls get that same instance whatever
     * type they pass.
     */
    public static HttpUtil gainInstance(int requireType) {
        if (httpUtil == null) {
            synchronized (HttpUtil.class) {
                httpUtil = new HttpUtil(requireType);
            }
        }
        return httpUtil;
    }

    public void post(String url, Map<String, String> map, String tag, final CallBack callBack) {
        // With any other type nothing is sent and the callback is never called.
        if (requireType == REQUIRE_TYPE_VOLLEY) {
            VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), url, tag, map, new VolleyListenerInterface(LocationApplication.getContext()) {
                @Override
                public void onMySuccess(JSONObject jsonObject) {
                    Log.d("onResponse", jsonObject.toString());
                    callBack.success(jsonObject.toString(), tag);
                }

                @Override
                public void onMyError(VolleyError error) {
                    Log.e("onErrorResponse", error.toString());
                    callBack.error(error.toString(), tag);
                }
            });
        }
    }

    //回调接口
    public interface CallBack {
        void success(String obj, String tag);

        void error(String error, String tag);

    }
}
