/*
 * Sends three form POSTs through VolleyRequestUtil and hands the parsed results to callers.
 * checkRail reports yes or no through a RailCallback, and getRails passes rail data to a
 * RailsCallback. getCarTypes parses the car group list and route info with Gson and passes them to
 * the Callback given at construction. The latest car list and route info are kept in fields,
 * readable through getCarTypes() and getCxRouteInfo(), and are overwritten by car-group responses.
 * A reply counts as successful when errorCode is 0; checkRail and getCarTypes show the server's
 * message as a toast otherwise.
 */
package com.brisalor.user.fragment.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CarType;
import com.brisalor.user.bean.RailsBean;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AboutCarPresenter {
    final String TAG = AboutCarPresenter.class.getSimpleName();
    /**
     * Taken from LocationApplication when the presenter is built; getRails posts with it, while
     * the other two requests fetch the context again on each call.
     */
    private Context context = LocationApplication.getContext();
    private Callback callback;
    private CxRouteInfo cxRouteInfo;
    /**
     * Although deprecated, this field is still written by every handled car-group reply and
     * returned by getCarTypes().
     */
    @Deprecated
    private List<CarType> carTypes;

    public AboutCarPresenter(Callback loginCallback) {
        callback = loginCallback;
    }

    public List<CarType> getCarTypes() {
        return carTypes;
    }

    public interface Callback {
        void getCarTypes(List<CarType> carTypes, String tag, CxRouteInfo cxRouteInfo);
    }

    /**
     * railCallback gets true only for errorCode 0. It gets false for any other code, with the
     * message shown as a toast, or for a network error. If errorCode is missing, getInt throws,
     * the exception is only printed, and railCallback is never called.
     */
    public void checkRail(final String tag, String nationName, double startLat, double startLon, double endLat, double endLon, long time_stamp, final RailCallback railCallback) {
        ILog.p("checkRail tag " + tag + " timestamp " + time_stamp);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("nationName", nationName);
        map.put("start_point_lon", String.valueOf(startLon));
        map.put("start_point_lat", String.valueOf(startLat));
        map.put("end_point_lon", String.valueOf(endLon));
        map.put("end_point_lat", String.valueOf(endLat));
        map.put("timestamp", String.valueOf(time_stamp));

        Context context = LocationApplication.getContext();
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.carhailing.example/rest/api/travel/mobile/checkRail", "", map,
                new VolleyListenerInterface(context) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            int errorCode = result.getInt("errorCode");
                            if (errorCode == 0) {
                                railCallback.isOk(true);
                            } else {
                                railCallback.isOk(false);
                                ToastHelper.showToast(result.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        railCallback.isOk(false);
                    }
                });
    }

    /**
     * Nothing is sent when nationName is null or empty, and callback is not called in that case. A
     * network error only shows a toast and does not reach callback either.
     */
    public  void getCarTypes(final String exp_mileage, final String exp_time,String nationName, long timestamp,final String orderType2, double startLat, double startLon, double endLat, double endLon, final String tag) {
        ILog.p("getCarTypes tag " + tag + " timestamp " + timestamp);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("start_point_lon", String.valueOf(startLon));
        map.put("start_point_lat", String.valueOf(startLat));
        map.put("end_point_lon", String.valueOf(endLon));
        map.put("end_point_lat", String.valueOf(endLat));

        map.put("exp_mileage", exp_mileage);
        map.put("exp_time", exp_time);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("order_type2", orderType2);
        if (!TextUtils.isEmpty(nationName)) {
            map.put("nationName", nationName);
            //请求可用司机
            final Context context = LocationApplication.getContext();
            VolleyRequestUtil.AddRequestPost(context, "https://userapi.carhailing.example/rest/api/travel/mobile/getCarGroupList", "", map,
                    new VolleyListenerInterface(context) {
                        @Override
                        public void onMySuccess(JSONObject result) {
                            try {
                                int errorCode = result.getInt("errorCode");
                                if (errorCode == 0) {
                                    // getJSONObject and get throw when data or carGroupList is
                                    // absent; the catch below swallows that, so callback is not
                                    // called.
                                    String carTypeStr = result.getJSONObject("data").get("carGroupList").toString();
                                    cxRouteInfo = new Gson().fromJson(result.optJSONObject("data").optString("routeInfo"), new TypeToken<CxRouteInfo>() {
                                    }.getType());
                                    carTypes = new Gson().fromJson(carTypeStr, new TypeToken<ArrayList<CarType>>() {
                                    }.getType());
                                    // An empty or null list is replaced by a new empty list and
                                    // still delivered. For example, carGroupList [] parses to a
                                    // list of size 0, so an empty ArrayList reaches callback
                                    // together with the freshly parsed route info.
                                    if (carTypes != null && carTypes.size() > 0) {
                                        callback.getCarTypes(carTypes, tag, cxRouteInfo);
                                    } else {
                                        ILog.p("该城市暂未开通此服务");
                                        carTypes = new ArrayList<>();
                                        callback.getCarTypes(carTypes, tag, cxRouteInfo);
                                    }
                                } else {
                                    // Here cxRouteInfo is not re-parsed, so callback receives
                                    // whatever an earlier reply left in it, or null.
                                    carTypes = new ArrayList<>();
                                    callback.getCarTypes(carTypes, tag, cxRouteInfo);
                                    ToastHelper.showToast(result.optString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            ToastHelper.showToast("附近没有司机,请稍后重试");
                        }
                    });
        }

    }

    /**
     * 获取指定位置的 rails 数据
     * @param tag 日志标记
     * @param nationName
     * @param lat 纬度
     * @param lon 经度
     * @param railsCallback
     */
    public void getRails(String tag,String nationName, double lat, double lon, final RailsCallback railsCallback) {
        ILog.p(TAG+"_"+tag+"_getRails " + nationName + ", latLng " + lon + "," + lat);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("longitude", String.valueOf(lon));
        map.put("latitude", String.valueOf(lat));
        map.put("nationName", nationName);
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.carhailing.example/rest/api/travel/mobile/getRails", "", map,
                new VolleyListenerInterface(context) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        ILog.p("result " + result.toString());
                        // Every failure path hands null to gainRails: a non-zero errorCode, a body
                        // JsonUtils cannot map, or a network error. A null railsCallback makes the
                        // reply ignored.
                        if (railsCallback != null) {
                            // optInt yields 0 when errorCode is missing, so such a reply is
                            // treated as success and parsed as rail data.
                            if (result.optInt("errorCode") == 0) {
                                RailsBean railsBean = JsonUtils.fromJsonToO(result.toString(), RailsBean.class);
                                if (railsBean != null) {
                                    railsCallback.gainRails(railsBean.getData());
                                } else {
                                    railsCallback.gainRails(null);
                                }
                            } else {
                                railsCallback.gainRails(null);
                            }
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        if (railsCallback != null) {
                            railsCallback.gainRails(null);
                        }
                    }
                });
    }

    public interface RailsCallback {
        void gainRails(RailsBean.RailData railData);
    }

    /**
     * Package-private, so the callback that checkRail requires can only be implemented inside this
     * package.
     */
    interface RailCallback {
        void isOk(boolean isOk);
    }

    public CxRouteInfo getCxRouteInfo() {
        return cxRouteInfo;
    }
}
