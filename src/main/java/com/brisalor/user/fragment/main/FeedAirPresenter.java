/*
 * Sends two kinds of airport-trip requests through the app's Volley helper and hands the results
 * to caller-supplied interfaces. createAirOrder posts the order map to one of two endpoints. On
 * errorCode 0 it passes the whole reply to the CallBack given through setCallback, so that
 * callback must be set before a reply arrives; any other code shows the server message as a toast.
 * findAirByCity keeps the last successful airport list and its city, and answers a repeat request
 * for the same city from that cache with newData false.
 */
package com.brisalor.user.fragment.main;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.AirPortBean;
import com.brisalor.user.bean.TabAirport;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FeedAirPresenter {

    /**
     * Last successful airport reply; read only when currentCity matches, and the two are always
     * written together.
     */
    private AirPortBean airPortBean;
    private String currentCity;

    private CallBack callBack;

    public void setCallback(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void createAirOrder(JSONObject jsonObject);
    }

    public void createAirOrder(HashMap<String, String> airMap, boolean sendOrPickUp) {
        // sendOrPickUp true selects the createDispatchOrder path and false the createOrder path;
        // both share one base URL.
        String addr = "https://userapi.example/rest/api" + (sendOrPickUp ? "/travel/mobile/createDispatchOrder" : "/travel/mobile/createOrder");
        VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), addr, "", airMap, new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject mJsonArray) {
                try {
                    // A reply without errorCode or message throws JSONException, which is caught
                    // and only printed, so the callback is not called.
                    if (mJsonArray.getInt("errorCode") == 0) {
                        callBack.createAirOrder(mJsonArray);
                    } else {
                        ToastHelper.showToast(mJsonArray.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
            }
        });
    }

    public void findAirByCity(final String city, final String tag, final FeedAirApi feedAirApi) {
        // Example: a first call for city A fetches and stores the list. A second call for A
        // returns the stored list with newData false and sends no request. A call for city B
        // fetches again. An empty or null cached city always forces a request.
        if (!TextUtils.isEmpty(currentCity) && currentCity.equals(city)) {
            feedAirApi.gainAirPortList(airPortBean.getData().getTabAirports(), tag, false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("city", city);
            VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), "https://userapi.example/rest/api/travel/mobile/findAirByCity", "", map, new VolleyListenerInterface(LocationApplication.getContext()) {
                @Override
                public void onMySuccess(JSONObject mJsonArray) {
                    // The bean is replaced only on a successful reply, together with currentCity,
                    // so a later cache hit never reads an error bean.
                    AirPortBean bean = JsonUtils.fromJsonToO(String.valueOf(mJsonArray), AirPortBean.class);
                    if (bean.getErrorCode() == 0) {
                        airPortBean = bean;
                        currentCity = city;
                        // newData true tells the receiver the list came from the server rather
                        // than from the cache.
                        feedAirApi.gainAirPortList(airPortBean.getData().getTabAirports(), tag, true);
                    } else {
                        ToastHelper.showToast(bean.getMessage());
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    ToastHelper.showToast(error.getMessage());
                }
            });
        }
    }

    public interface FeedAirApi {
        void gainAirPortList(ArrayList<TabAirport> tabAirports, String tag, boolean newData);
    }
}
