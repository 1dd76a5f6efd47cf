/*
 * Asks the server for the user's unfinished orders and reports the first one found through a
 * Callback fixed at construction. checkOrder(Enum) maps an OrderUnfinishTopView.TYPE value to an
 * orderType code, posts it, and passes getAllOrder either the first order or null.
 * getUnfinishedOrderInfo does the same for a type string, parsing orderList with Gson into
 * OrderInfo and passing it to getOrder. Both pass back the caller's enum unchanged. The
 * no-argument checkOrder reports nothing to the Callback and only shows toasts on server or parse
 * errors.
 */
package com.brisalor.user.activity.appointment;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.activity.intercity.bean.OrderAll;
import com.brisalor.user.activity.intercity.bean.OrderDetailWraper;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CheckOrderWraper;
import com.brisalor.user.travel.module.OrderInfo;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.view.OrderUnfinishTopView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class OrderShowPresenter {
    /**
     * Taken from LocationApplication when the presenter is created rather than supplied by the
     * caller. All requests here use an application-level context.
     */
    private Context context = LocationApplication.getContext();

    public static final String ORDER_TYPE_APPOINTMENT = "1";
    public static final String ORDER_TYPE_TIME_SHARING = "2";
    public static final String ORDER_TYPE_INTERCITY = "3";
    private String orderType;
    private Callback callback;
    private OrderDetailWraper orderDetailWraper;

    /**
     * The callback receives every outcome of checkOrder(Enum) and getUnfinishedOrderInfo,
     * including null when there is no order or the request fails.
     */
    public OrderShowPresenter(Callback callback) {
        this.callback = callback;
    }

    public void checkOrder() {
        HashMap<String, String> params = new HashMap<>();
        VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), "https://userapi.example/rest/api/user/checkUnfinishedOrder", "", params, new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    // A parse failure or a null data field lands in the catch, which shows the
                    // data warning instead of the server message.
                    CheckOrderWraper wraper = JsonUtils.fromJsonToO(result.toString(), CheckOrderWraper.class);
                    if (wraper.getErrorCode() == 0) {
                        wraper.getData().getCheck2();
                    } else {
                        ToastHelper.showToast(wraper.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * ONE_KEY_ORDER and ABOUT both send "1". For example, TYPE.INTER sends orderType=21. Any value
     * not listed, including null, sends no orderType parameter at all.
     */
    public void checkOrder(final Enum orderType) {
        HashMap<String, String> params = new HashMap<>();

        if (orderType == OrderUnfinishTopView.TYPE.ALL) {
            params.put("orderType", "99");
        } else if (orderType == OrderUnfinishTopView.TYPE.ALL_ABOUT) {
            params.put("orderType", "98");
        } else if (orderType == OrderUnfinishTopView.TYPE.INTER) {
            params.put("orderType", "21");
        } else if (orderType == OrderUnfinishTopView.TYPE.ONE_KEY_ORDER) {
            params.put("orderType", "1");
        } else if (orderType == OrderUnfinishTopView.TYPE.ABOUT) {
            params.put("orderType", "1");
        } else if (orderType == OrderUnfinishTopView.TYPE.AIR_PLAN) {
            params.put("orderType", "2");
        } else if (orderType == OrderUnfinishTopView.TYPE.FEED_STATION) {
            params.put("orderType", "3");
        }

        VolleyRequestUtil.AddRequestPost(context, "https://userapi.example/rest/api/user/getUnfinishedOrderList", "", params, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                // A null result makes no callback at all, while every other failure path below
                // calls back with null.
                if (result != null) {
                    OrderAll orderAll = JsonUtils.fromJsonToO(result.toString(), OrderAll.class);
                    if (orderAll.getErrorCode() == 0) {
                        if (orderAll.getData() != null && orderAll.getData().getOrderList() != null &&
                                orderAll.getData().getOrderList().size() > 0) {
                            // Only the first entry of the list is reported to the caller; any
                            // later orders are not passed on.
                            OrderAll.Order order = orderAll.getData().getOrderList().get(0);
                            callback.getAllOrder(order, orderType);
                        } else {
                            callback.getAllOrder(null, orderType);
                        }
                    } else {
                        callback.getAllOrder(null, orderType);
                    }
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network error reports null with the same enum, just as an empty list does. The
                // caller therefore sees failure and "no orders" alike.
                callback.getAllOrder(null, orderType);
            }
        });
    }

    /**
     * orderType is the string sent as "type", and orderType1 is the enum handed back to the
     * callback. The request also sends the uid from LocationApplication and a fixed offset of 1.
     */
    private void getUnfinishedOrderInfo(String orderType, final Enum orderType1) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", orderType + "");
        map.put("uid", LocationApplication.uid);
        map.put("offset", "1");
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.example/rest/api/travel/mobile/getUnfinishedOrderInfo", "", map, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                if (result.optInt("errorCode") == 0) {
                    String result1 = result.optJSONObject("data").opt("orderList").toString();
                    // Comparing the serialized list with "[]" catches an empty array before Gson
                    // runs. For example, an orderList of [] goes straight to getOrder(null, ...).
                    if (!"[]".equals(result1)) {
                        Gson gson = new Gson();
                        ArrayList<OrderInfo> orderInformation = gson.fromJson(result1, new TypeToken<ArrayList<OrderInfo>>() {
                        }.getType());
                        // Guards the case where Gson parses a non-"[]" text into an empty list.
                        if (orderInformation.size() > 0) {
                            callback.getOrder(orderInformation.get(0), orderType1);
                        } else {
                            callback.getOrder(null, orderType1);
                        }
                    } else {
                        callback.getOrder(null, orderType1);
                    }
                } else {
                    callback.getOrder(null, orderType1);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.getOrder(null, orderType1);
            }
        });
    }


    /**
     * getOrder is fed by getUnfinishedOrderInfo and getAllOrder by checkOrder(Enum). Each receives
     * null when no order is available, along with the enum the request was made for.
     */
    public interface Callback {
        void getOrder(OrderInfo order, Enum orderType);

        void getAllOrder(OrderAll.Order order, Enum orderType);
    }
}
