/*
 * Fetches safety records for a service and type, caching the raw reply in a static map shared by
 * every instance. A request is made only when the key is absent; later calls parse the cached JSON
 * again. Failed requests are not cached, so the next call retries.
 */
package com.brisalor.user.activity.home;

import com.android.volley.VolleyError;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.SecurityBean;
import com.brisalor.user.bean.SecurityRecord;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.view.ScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SecurityPresenter {
    /**
     * The key is service, an underscore and type; for example, service "trip" with type 2 gives
     * "trip_2". Entries are never removed.
     */
    private static HashMap<String, JSONObject> recordSecurityMap = new HashMap<>();
    private Callback callback;
    private ScrollTextView scrollTextView;

    public SecurityPresenter(ScrollTextView scrollTextView) {
        this.scrollTextView = scrollTextView;
    }


    public interface Callback {
        void gainSecurityRecords(List<SecurityRecord> records);
    }

    public void stopSafeTip() {
        if (scrollTextView != null) {
            scrollTextView.stopScroll();
        }
    }

    /**
     * Falls back to an empty list when the bean, its data or its records are null, so the callback
     * always gets a non-null list; a null callback skips delivery.
     */
    private void dealJson(JSONObject jsonObject, Callback callback) {
        SecurityBean securityBean = JsonUtils.fromJsonToO(jsonObject.toString(), SecurityBean.class);
        if (callback != null) {
            if (securityBean != null && securityBean.getData() != null && securityBean.getData().getRecords() != null)
                callback.gainSecurityRecords(securityBean.getData().getRecords());
            else
                callback.gainSecurityRecords(new ArrayList<>());

        }
    }

    public void getSecurityList(final String service, final int type, final Callback callback) {
        // A cached key answers synchronously, before getSecurityList returns, while a fresh
        // request answers later.
        if (recordSecurityMap.containsKey(service + "_" + type)) {
            dealJson(recordSecurityMap.get(service + "_" + type), callback);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("service", service);
            params.put("type", String.valueOf(type));
            VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), "https://userapi.rideapp.example/rest/api/user/getSecurityList", "", params, new VolleyListenerInterface(LocationApplication.getContext()) {
                @Override
                public void onMySuccess(JSONObject response) {
                    try {
                        // The reply is cached before errorCode is checked, so an error reply is
                        // also stored and reused for that key.
                        recordSecurityMap.put(service + "_" + type, response);
                        dealJson(response, callback);
                    } catch (Exception e) {
                        ToastHelper.showDataWarn();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    ToastHelper.showNetWarn();
                    // Unlike dealJson, this path calls the callback without a null check.
                    callback.gainSecurityRecords(new ArrayList<SecurityRecord>());
                }
            });
        }
    }
}
