/*
 * Builds Volley requests and adds them to the application's shared queue. POSTs are sent one at a
 * time. AddRequestPost stores each request under its URL through LocationApplication and sends it
 * straight away only when gainOneRequest returns null. Otherwise it waits until checkNext, called
 * while a response is parsed, removes the finished URL and sends one stored request.
 * autoRemoveNext drops a URL from the store after DELAY, so an entry that never completes cannot
 * hold the store. Results go to a VolleyListenerInterface, whose listeners handle the session
 * codes.
 */
package com.brisalor.user.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.brisalor.user.R;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.util.StringUtil;
import com.soldebex.app.user.util.ToastHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequestUtil {

    /**
     * 6000 ms. This is the wait before autoRemoveNext drops a pending URL, and it is logged as 6
     * s.
     */
    private static final int DELAY = 6000;
    /**
     * Static slots holding the most recently built request; every call overwrites them.
     */
    public static JsonObjectRequest jsonObjectRequest;
    public static StringRequest stringRequest;
    public static Context context;


    /**
     * mListener is passed as the request's JSON body. Each attempt has a timeout of 2 * 60 * 1000
     * = 120000 ms.
     */
    public static void RequestGet(Context mContext, String url, String tag, JSONObject mListener, VolleyListenerInterface volleyListenerInterface) {
        jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, mListener, volleyListenerInterface.responseListener(), volleyListenerInterface.errorListener());
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(2 * 60 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag(tag);
        LocationApplication.getRequestQueue().add(jsonObjectRequest);
        LocationApplication.getRequestQueue();
    }

    public static void RequestGet(String url, String tag, VolleyListenerStringInterface volleyListenerStringInterface) {
        // Builds the string request for this URL, handing the answer to onMySuccess.
        stringRequest = new StringRequest(Request.Method.GET, url, volleyListenerStringInterface::onMySuccess, volleyListenerStringInterface.errorListener());
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(2 * 60 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(tag);
        LocationApplication.getRequestQueue().add(stringRequest);
        LocationApplication.getRequestQueue();
    }

    public static void AddRequestPost(Context context, final String url, final String tag, final Map<String, String> mapRequest,
                                      VolleyListenerInterface volleyListenerInterface) {
        // The map becomes the query string of the URL and is used as the form body, so {a=1, b=2}
        // yields something like a=1&b=2.
        final String mRequestBody = appendParameter(url, mapRequest);
        LogUtils.i("AddRequestPost====" + url);
        LogUtils.i("AddRequestPost====" + new Gson().toJson(mapRequest));
        LogUtils.i("AddRequestPost====uid" + LocationApplication.uid);
        LogUtils.i("AddRequestPost====token===" + (TextUtils.isEmpty(LocationApplication.userToken) ? "none" : "present"));
        // The URL's path is the endpoint looked up. Endpoints that need a token are dropped
        // silently when no token is present.
        boolean canLogin = AppConstant.DONT_NEED_TOKEN_URLS.contains(Uri.parse(url).getPath());
        if (!canLogin && TextUtils.isEmpty(LocationApplication.userToken)) {
            ILog.p("i catch url no token url is "+url);
            return;
        }
        // A null body is passed to the constructor; the form body is supplied by the getBody
        // override instead.
        jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                volleyListenerInterface.responseListener(), volleyListenerInterface.errorListener()) {

            @Override
            public String getBodyContentType() {
                // getParamsEncoding is Volley's UTF-8 default unless it is overridden.
                return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
            }

            @Override
            public byte[] getPostBody() {
                return getBody();
            }

            @Override
            public byte[] getBody() {
                try {
                    // A null body, which happens when the URL and map produce no query, sends the
                    // POST with no content.
                    return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                            mRequestBody, PROTOCOL_CHARSET);
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Rebuilt from the current static state on every call, so a changed token is used
                // the next time Volley asks for headers.
                Map<String, String> map = new HashMap<>();
                map.put("uType", "mobile");
                if (StringUtil.isEmpty("SERVER")) {
                    map.put("domain", "SERVER");
                } else {
                    map.put("domain", "SERVER");

                }
                // uid and the bearer token are added only when userToken is non-null; an empty
                // token still passes this check.
                if (LocationApplication.userToken != null) {
                    LogUtils.i("AddRequestPost====uid===" + LocationApplication.uid);
                    LogUtils.i("AddRequestPost====token===present");
                    map.put("uid", LocationApplication.uid);
                    map.put("X-Authorization", "Bearer " + LocationApplication.userToken);
                }
                // IMEI and IMSI headers are sent only when set and non-empty.
                if (AppConstant.IMEI != null && !"".equals(AppConstant.IMEI)) {
                    map.put("IMEI", AppConstant.IMEI);
                }
                if (AppConstant.IMSI != null && !"".equals(AppConstant.IMSI)) {
                    map.put("IMSI", AppConstant.IMSI);
                }
                map.put("versionName", "1.1.1");
                map.put("phoneType", "2");
                return map;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decoded with the charset from Content-Type, falling back to Volley's
                    // ISO-8859-1 default.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    LogUtils.i("AddRequestPost==url " + url + " ==json=== " + jsonString);
                    // A response carrying X-Authorization replaces both tokens; X-RefAuthorization
                    // is passed as null when that header is absent.
                    if (response.headers.get("X-Authorization") != null) {
                        LocationApplication.setTokens(response.headers.get("X-Authorization"), response.headers.get("X-RefAuthorization"));
                    }
                    // Runs on Volley's network thread before delivery, so the next stored POST is
                    // released once the body has been read, even if the JSON parse below fails.
                    checkNext(url);
                    // An empty body makes new JSONObject throw, which ends in a ParseError.
                    if ("".equals(jsonString))
                        return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                    else
                        return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    je.printStackTrace();
                    return Response.error(new ParseError(je));
                }
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // When the server sent a body, the error is replaced by one whose message is that
                // body in the default charset, and a toast is shown. The returned error no longer
                // carries the original network response.
                if (volleyError.networkResponse != null && null != volleyError.networkResponse.data) {
                    volleyError = new VolleyError(new String(volleyError.networkResponse.data));
                    LogUtils.e("VolleyError===" + volleyError.toString());
                    ToastHelper.showToast("服务器异常，请您稍后再试");
                }
                return volleyError;
            }
        };
        // 500 * 100 = 50000 ms per attempt, shorter than the 120000 ms used for GETs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 100,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag(tag);

        // When gainOneRequest returns null, the request is stored and sent once the network check
        // passes. Otherwise it is only stored, and a later checkNext may send it.
        if (LocationApplication.gainOneRequest() == null) {
            ILog.p("req Next " + url);
            LocationApplication.pushOneRequest(url, jsonObjectRequest);
            AppUtils.isNetworkConnected(context, new AppUtils.NetCallBack() {
                @Override
                public void isAble(boolean isConnected) {
                    ILog.p("req Next isAble " + isConnected);
                    if (!isConnected) {
                        // Offline: the URL is scheduled for removal and the caller gets the
                        // net_wrong error without anything being sent.
                        autoRemoveNext(url);
                        ILog.p("req Next net wrong " + url + " show tip 网络连接错误,请稍后重试");
                        volleyListenerInterface.onMyError(new VolleyError(context.getString(R.string.net_wrong)));
                    } else {
                        LocationApplication.getRequestQueue().add(jsonObjectRequest);
                        startRequest();
                    }
                }
            });
        } else {
            ILog.p("put Next to queue " + url);
            LocationApplication.pushOneRequest(url, jsonObjectRequest);
            AppUtils.isNetworkConnected(context, new AppUtils.NetCallBack() {
                @Override
                public void isAble(boolean isConnected) {
                    if (!isConnected) {
                        volleyListenerInterface.onMyError(new VolleyError(context.getString(R.string.net_wrong)));
                    }
                }
            });
        }
        // Every call schedules removal of this URL after DELAY. If the URL is still stored at that
        // point it is dropped, whether or not it was sent.
        autoRemoveNext(url);
    }

    private static void autoRemoveNext(String url) {
        new RxTimerUtil().timer(DELAY, aLong -> {
            // hasUrl guards the removal, so a URL already cleared by checkNext is not removed
            // twice.
            if (LocationApplication.getInstance().hasUrl(url)) {
                ILog.p("I do auto remove Next url is " + url + " after " + DELAY / 1000 + " s");
                removeNext(url, "autoRemoveNext");
            }
        });
    }

    private static void removeNext(String url, String msg) {
        ILog.p(msg + " remove Next " + url);
        LocationApplication.removeOneRequest(url);
    }


    /**
     * Removes the finished URL, then takes the first key the map's iterator yields, which follows
     * HashMap order rather than insertion order. That request is sent with its own DELAY removal
     * armed, so at most one stored request is released per parsed response.
     */
    public static void checkNext(String url) {
        removeNext(url, "checkNext");

        HashMap<String, JsonObjectRequest> stringJsonObjectRequestHashMap = LocationApplication.gainOneRequest();
        if (stringJsonObjectRequestHashMap != null) {
            HashMap<String, JsonObjectRequest> re = new HashMap<>();
            Set<String> strings = stringJsonObjectRequestHashMap.keySet();
            JsonObjectRequest next = null;
            String tmp = "";
            for (Iterator i = strings.iterator(); i.hasNext(); ) {
                tmp = (String) i.next();
                next = stringJsonObjectRequestHashMap.get(tmp);
                re.put(tmp, next);
                break;
            }
            ILog.p("hasNext " + tmp);
            if (next != null) {
                LocationApplication.getRequestQueue().add(next);
                startRequest();
                autoRemoveNext(tmp);
            }
        } else
            ILog.p("no Next");
    }

    public static void startRequest() {
        RequestQueue requestQueue1 = LocationApplication.getRequestQueue();
    }

    public static void RequestPost(Context mContext, String url, String tag, Map<String, String> mapRequest, VolleyListenerInterface volleyListenerInterface) {
        AddRequestPost(mContext, url, tag, mapRequest, volleyListenerInterface);
        startRequest();
    }

    public static String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().getQuery();
    }
}
