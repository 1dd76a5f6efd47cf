/*
 * Checks the user's unfinished or unpaid order, shows prompts about it, and submits new ride
 * orders; it also runs a bus-line station picker. checkOrder posts a request and sorts the reply
 * into an Order value, then stores it with the reply wrapper. checkUnFinishOrder answers from that
 * stored state once it exists, and the two prompt dialogs read the wrapper's order type and id
 * when a button is clicked. createOrder and createDispatchOrder share gainOrderCommonParam for the
 * request body. inputLineNum must run before the bus-line steps, because it sets the activity that
 * setDialogGravity and dialogList use.
 */
package com.brisalor.user.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.Gps;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brisalor.user.activity.appointment.CostRulesActivity;
import com.brisalor.user.activity.intercity.activity.Inter2_4TravelActivity;
import com.brisalor.user.activity.person.CommonWebViewActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CarType;
import com.brisalor.user.bean.CheckOrderWraper;
import com.brisalor.user.travel.activity.TravelActivity2_3;
import com.brisalor.user.travel.view.CustomDialog;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OrderPresenter {
    private String tag;
    private Callback callback;

    /**
     * Holds the classification from the last successful checkOrder; it stays null until one
     * succeeds.
     */
    private Enum<Order> orderEnum;
    /**
     * Reply from the last successful checkOrder; the dialog click handlers read its order type and
     * id, so they need a successful check first.
     */
    private CheckOrderWraper checkOrderWraper;
    private Context context = LocationApplication.getContext();
    private CustomDialog dialogUserUnfinish;
    private CustomDialog dialogUserDifine;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Posts the unfinished-order check, and on errorCode 0 classifies and caches the result before
     * calling checkOrderOver. The tag is passed back unchanged so the caller can tell which check
     * finished.
     */
    public void checkOrder(final String tag) {
        ILog.p("checkOrder " + tag + " inCheckingOrder ");
        VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(),
                "https://userapi.rideapp.example/rest/api/user/checkUnfinishedOrder", "", new HashMap<>(),
                new VolleyListenerInterface(LocationApplication.getContext()) {
                    @Override
                    public void onMySuccess(JSONObject response) {
                        try {
                            ILog.p("checkOrder " + tag + " onMySuccess ");
                            CheckOrderWraper wraper = JsonUtils.fromJsonToO(response.toString(),
                                    CheckOrderWraper.class);
                            if (wraper.getErrorCode() == 0) {
                                // check2 is tested first, so an unpaid order outranks an
                                // unfinished one. For example, check2 = 1 and check1 = 1 gives
                                // unPay; check2 = 0 and check1 = 1 gives unFinish; anything else
                                // gives finish.
                                if (wraper.getData().getCheck2() == 1)
                                    orderEnum = Order.unPay;
                                else if (wraper.getData().getCheck1() == 1)
                                    orderEnum = Order.unFinish;
                                else
                                    orderEnum = Order.finish;
                                // The wrapper is cached only here, after errorCode 0, so a failed
                                // check leaves checkUnFinishOrder fetching again on its next call.
                                checkOrderWraper = wraper;
                                callback.checkOrderOver(orderEnum, tag);
                            } else {
                                ToastHelper.showToast(wraper.getMessage());
                            }
                        } catch (Exception e) {
                            // Catches any failure while parsing or inside the callback, including
                            // a null getData(), and shows a generic data warning instead.
                            ToastHelper.showDataWarn();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ILog.p("checkOrder " + tag + " VolleyError  error " + error.getMessage());
                        ToastHelper.showNetWarn();
                    }
                });
    }

    /**
     * Returns the cached result through isHavUnFinishOrder once a check has succeeded. Before that
     * it starts checkOrder and calls inCheckOrder right away, and checkOrderOver follows when the
     * reply arrives. This class never resets checkOrderWraper, so after the first success every
     * later call reuses that result without a new request.
     */
    public void checkUnFinishOrder(String tag) {
        this.tag = tag;
        if (checkOrderWraper == null) {
            ILog.p("获取未完成订单数据中...");
            checkOrder(tag);
            callback.inCheckOrder(tag);
        } else {
            callback.isHavUnFinishOrder(orderEnum, tag);
        }
    }

    public boolean orderIsUnPay() {
        return orderEnum == Order.unPay;
    }

    /**
     * Replaces any open unfinished-order prompt with a new one built for the given activity, and
     * shows it only if that activity is still alive and not finishing.
     */
    public void setDialogUnfinish(WeakReference<Activity> activityWeakReference) {
        if (dialogUserUnfinish != null) {
            dialogUserUnfinish.dismiss();
        }
        // Both dialog fields are nulled here, so at most one prompt is referenced at a time, but
        // only the unfinished prompt was dismissed first.
        dialogUserUnfinish = null;
        dialogUserDifine = null;
        if (activityWeakReference.get() != null) {
            dialogUserUnfinish = new CustomDialog(activityWeakReference.get()).builder(true).setBottomTitle("订单提示", "您有未完成订单，请完成后再进行其他订单")
                    .setPositiveButton("查看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isPressed is true only for a real touch, so a programmatic click
                            // does not navigate.
                            if (v.isPressed()) {
                                Intent intent = null;
                                // Order type "1" opens TravelActivity2_3 and "3" opens
                                // Inter2_4TravelActivity, each with the order id. Any other type
                                // opens nothing, but the dialog is still dismissed.
                                if ("1".equals(checkOrderWraper.getData().getOrderType())) {
                                    intent = new Intent(activityWeakReference.get(), TravelActivity2_3.class);
                                    intent.putExtra("orderId", checkOrderWraper.getData().getOrderId());
                                } else if ("3".equals(checkOrderWraper.getData().getOrderType())) {
                                    intent = new Intent(activityWeakReference.get(), Inter2_4TravelActivity.class);
                                    intent.putExtra("orderId", checkOrderWraper.getData().getOrderId());
                                }
                                if (intent != null) {
                                    activityWeakReference.get().startActivity(intent);
                                }
                                dialogUserUnfinish.dismiss();
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUserUnfinish.dismiss();
                        }
                    });
        }
        // If the weak reference was already cleared, dialogUserUnfinish was never built; this
        // check skips show() in that case.
        if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing())
            dialogUserUnfinish.show();
    }

    /**
     * Works like setDialogUnfinish but for an unpaid order; its positive button leads to the order
     * screen so the user can pay.
     */
    public void setDialogUserDifine(WeakReference<Activity> activityWeakReference) {

        if (dialogUserDifine != null) {
            dialogUserDifine.dismiss();
        }
        dialogUserUnfinish = null;
        dialogUserDifine = null;
        if (activityWeakReference.get() != null) {
            dialogUserDifine = new CustomDialog(activityWeakReference.get()).builder(true).setBottomTitle("订单提示", "您有未支付订单，请支付后再进行其他订单")
                    .setPositiveButton("去支付", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (v.isPressed()) {
                                Intent intent = null;
                                if ("1".equals(checkOrderWraper.getData().getOrderType())) {
                                    intent = new Intent(activityWeakReference.get(), TravelActivity2_3.class);
                                    intent.putExtra("orderId", checkOrderWraper.getData().getOrderId());
                                } else if (!"2".equals(checkOrderWraper.getData().getOrderType())
                                        && "3".equals(checkOrderWraper.getData().getOrderType())) {
                                    intent = new Intent(activityWeakReference.get(), Inter2_4TravelActivity.class);
                                    intent.putExtra("orderId", checkOrderWraper.getData().getOrderId());
                                }
                                if (intent != null) {
                                    activityWeakReference.get().startActivity(intent);
                                }
                                dialogUserDifine.dismiss();
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialogUserDifine.dismiss();
                        }
                    });
        }
        if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing())
            dialogUserDifine.show();
    }

    /**
     * Opens the fare-rule screen for a car type. getValuation_id goes under "valuationId" while
     * getId goes under "valuation_id", so the two similar keys carry different values.
     */
    public void toCostRule(Activity activity, CarType mCarType) {
        Intent intent = new Intent(activity, CostRulesActivity.class);
        intent.putExtra("valuationId", mCarType.getValuation_id());
        intent.putExtra("orderType", String.valueOf(mCarType.getOrderType()));
        intent.putExtra("valuation_id", mCarType.getId());
        activity.startActivity(intent);
    }

    /***
     * 费用明细
     * @param activity
     * @param url
     */
    public void toPriceDetail(Activity activity, String url) {
        // The intent is built with the application context but started from the given activity, so
        // it opens in that activity's task.
        Intent intent = new Intent(LocationApplication.getContext(), CommonWebViewActivity.class);
        intent.putExtra("msgTitle", "价格详情");
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    /**
     * Sends an order for a set appointment time. The time is added first, and the shared
     * parameters are then added to the same map. Only errorCode 0 reaches the callback, with the
     * reply's data object; other codes and network errors end here with no callback and no toast.
     */
    public void createOrder(String org_appointment_time, String tipAmount, String startPoint, LatLng startPoint_latLon,
                            String endPoint, LatLng endPoint_latLon, CxRouteInfo routeInfo,
                            String dabiaoFlag, String carGroupId, String nationName, String substitutionUsername
            , String substitutionRealname, String carGroupIdList, boolean isOneKeyOrder, boolean isSubstitution,
                            String order_type2, String alternateDriverIds, String gaodeCity, final CreateOrderCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appointment_time", org_appointment_time);
        params = gainOrderCommonParam(params, tipAmount, startPoint, startPoint_latLon, endPoint, endPoint_latLon, routeInfo, dabiaoFlag, carGroupId, nationName, substitutionUsername, substitutionRealname, carGroupIdList, isOneKeyOrder, isSubstitution, order_type2, alternateDriverIds, gaodeCity);
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.rideapp.example/rest/api/travel/mobile/createOrder", "", params, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject response) {
                if (response.optInt("errorCode") == 0) {
                    callback.createOrderSuccess(response.optJSONObject("data"));
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * Adds the fields shared by createOrder and createDispatchOrder to params and returns the same
     * map. Coordinates are converted through AMapPresenter.gd2BdLng, and the Gps values getWgLat
     * and getWgLon are sent. startPoint_latLon must be non-null. endPoint_latLon must be non-null
     * unless isOneKeyOrder is true.
     */
    private HashMap<String, String> gainOrderCommonParam(HashMap<String, String> params, String tipAmount, String startPoint, LatLng startPoint_latLon
            , String endPoint, LatLng endPoint_latLon, CxRouteInfo routeInfo, String dabiaoFlag, String carGroupId, String nationName, String substitutionUsername, String substitutionRealname, String carGroupIdList, boolean isOneKeyOrder, boolean isSubstitution, String order_type2, String alternateDriverIds, String gaodeCity) {
        // String.valueOf on a null String gives the text "null", so a missing tip is sent as that
        // text rather than being left out; the same holds for dabiaoFlag.
        params.put("tipAmount", String.valueOf(tipAmount));
        // Built from the uid, the current time in milliseconds and a random 0–99999, so repeated
        // submissions from one user carry different identifiers.
        String order_identification = LocationApplication.uid + System.currentTimeMillis() + (int) (Math.random() * 100000);
        params.put("order_identification", order_identification);//订单识别码
        params.put("start_poinit", startPoint);
        Gps gps = AMapPresenter.gd2BdLng(startPoint_latLon.latitude, startPoint_latLon.longitude);
        params.put("start_poinit_location_lat", String.valueOf(gps.getWgLat()));
        params.put("start_poinit_location_lon", String.valueOf(gps.getWgLon()));
        // A one-key order has no destination yet: the end point reuses the start name and
        // coordinates, mileage and time are 0, the car group is empty and order_type2 is "0".
        // endPoint_latLon is never read on this path.
        if (isOneKeyOrder) {
            params.put("carGroupId", "");//车型ID
            params.put("exp_mileage", "0");
            params.put("exp_time", "0");
            params.put("order_type2", "0");
            params.put("dabiaoFlag", String.valueOf(dabiaoFlag)); //是否打表
            params.put("end_point", startPoint);
            params.put("end_point_location_lat", String.valueOf(gps.getWgLat()));
            params.put("end_point_location_lon", String.valueOf(gps.getWgLon()));
        } else {
            Gps gps1 = AMapPresenter.gd2BdLng(endPoint_latLon.latitude, endPoint_latLon.longitude);
            params.put("carGroupId", carGroupId);//车型ID
            params.put("order_type2", order_type2);
            params.put("dabiaoFlag", String.valueOf(dabiaoFlag)); //是否打表
            params.put("end_point", endPoint);
            params.put("end_point_location_lat", String.valueOf(gps1.getWgLat()));
            params.put("end_point_location_lon", String.valueOf(gps1.getWgLon()));
            // Expected mileage and time are sent only when route info exists; otherwise these keys
            // are absent from a normal order.
            if (routeInfo != null) {
                params.put("exp_mileage", String.valueOf(routeInfo.getDistance()));
                params.put("exp_time", String.valueOf(routeInfo.getDuration()));
            }
        }
        params.put("nationName", nationName); //国家地区名称
        // Both branches apply the same rule, so the outcome depends only on the names. The flag is
        // "1", with the phone and name, only when both substitutionRealname and
        // substitutionUsername are non-empty; otherwise it is "0" and neither is sent.
        if (!isOneKeyOrder && !isSubstitution) {
            if (!TextUtils.isEmpty(substitutionRealname) && !TextUtils.isEmpty(substitutionUsername)) {
                params.put("substitutionUsername", substitutionUsername); //代叫手机号
                params.put("substitutionRealname", substitutionRealname); //代叫姓名
                params.put("substitutionFlag", "1"); //是否代叫(0=自己叫;1=代叫)
            } else {
                params.put("substitutionFlag", "0"); //是否代叫(0=自己叫;1=代叫)
            }
        } else if (!TextUtils.isEmpty(substitutionRealname) && !TextUtils.isEmpty(substitutionUsername)) {
            params.put("substitutionUsername", substitutionUsername); //代叫手机号
            params.put("substitutionRealname", substitutionRealname); //代叫姓名
            params.put("substitutionFlag", "1"); //是否代叫(0=自己叫;1=代叫)
        } else {
            params.put("substitutionFlag", "0"); //是否代叫(0=自己叫;1=代叫)
        }
        params.put("isOneKeyOrder", isOneKeyOrder ? "1" : "0"); //是否一键用车
        params.put("carGroupIdList", carGroupIdList);//车型组
        // The alternate-driver list is sent only when it is non-empty, so an empty value leaves
        // the key out entirely.
        if (!TextUtils.isEmpty(alternateDriverIds)) {
            params.put("alternateDriverIds", alternateDriverIds);
        }
        params.put("gaodeCity", gaodeCity); //高德城市
        params.put("deviceCode", LocationApplication.getInstance().gainDeviceId()); //设备id
        return params;
    }

    /**
     * Sends a dispatch order using the same shared parameters. banDriverId must be non-null
     * because isEmpty() is called on it, and it is sent only when non-empty. Errors with a nonzero
     * errorCode show the server's message, while network errors are silent.
     */
    public void createDispatchOrder(String banDriverId, String tipAmount, String startPoint, LatLng startPoint_latLon, String endPoint,
                                    LatLng endPoint_latLon, CxRouteInfo routeInfo, String dabiaoFlag,
                                    String carGroupId, String nationName, String substitutionUsername, String substitutionRealname,
                                    String carGroupIdList, boolean isOneKeyOrder, boolean isSubstitution, String order_type2, String alternateDriverIds, String gaodeCity, CreateDispatchOrderCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if (!banDriverId.isEmpty())
            params.put("banDriverId", banDriverId);
        params = gainOrderCommonParam(params, tipAmount, startPoint, startPoint_latLon, endPoint, endPoint_latLon, routeInfo, dabiaoFlag, carGroupId, nationName, substitutionUsername, substitutionRealname, carGroupIdList, isOneKeyOrder, isSubstitution, order_type2, alternateDriverIds, gaodeCity);
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.rideapp.example/rest/api/travel/mobile/createDispatchOrder", "", params, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject response) {
                if (response.optInt("errorCode") == 0) {
                    callback.createDispatchOrderSuccess(response.optJSONObject("data"));
                } else {
                    ToastHelper.showToast(response.optString("message"));
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    ////////////获取公交线路相关

    public interface AutoOrderCallback {
        void createOrderByAuth(int mPosition);
    }

    private AutoOrderCallback autoOrderCallback;
    public void setAutoOrderCallback(AutoOrderCallback autoOrderCallback){
        this.autoOrderCallback = autoOrderCallback;
    }

    /**
     * Set by inputLineNum and read by setDialogGravity and dialogList, so those need inputLineNum
     * to have run first.
     */
    private Activity activity;
    /**
     * Shows a city and line-number input dialog, prefilled with sample values. Confirming searches
     * that line and then dismisses the input.
     */
    public void inputLineNum(Activity activity){
        this.activity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(com.brisalor.user.R.layout.dialog_bus_input, null);
        TextView cancelView = (TextView) view.findViewById(com.brisalor.user.R.id.choosepage_cancel);
        TextView sureView = (TextView) view.findViewById(com.brisalor.user.R.id.choosepage_sure);
        EditText et_city = (EditText)view.findViewById(com.brisalor.user.R.id.et_city);
        et_city.setText("天津");
        EditText et_lineNum = (EditText)view.findViewById(com.brisalor.user.R.id.et_lineNum);
        et_lineNum.setText("911");
        final Dialog dialog = builder.create();
        // show() comes before getWindow().setContentView so the dialog window already exists when
        // the custom view is set.
        dialog.show();
        setDialogGravity(dialog);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(131072);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getAllLines(et_city.getText().toString(),et_lineNum.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Centres the dialog and sizes it to 80% of the screen width; for example, a 1080-pixel-wide
     * display gives 864 pixels. It needs this.activity to be set.
     */
    private void setDialogGravity(Dialog dialog){
        Window window = dialog.getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay();// 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    /**
     * 公交车站点搜索
     */
    private void getAllLines(final String cityName, String busName) {
        // 第一个参数表示公交线路名称，第二个参数表示公交查询模式，第三个参数表示所在城市名
        // 取值为all 返回全部信息
        BusLineQuery query = new BusLineQuery(busName, BusLineQuery.SearchType.BY_LINE_NAME, cityName);
        // "all" asks the search for full line details, which the callback needs because it reads
        // each line's station list.
        query.setExtensions("all");
        BusLineSearch busLineSearch;
        try {
            busLineSearch = new BusLineSearch(LocationApplication.getContext(), query);
            busLineSearch.setOnBusLineSearchListener(new BusLineSearch.OnBusLineSearchListener() {
                @Override
                public void onBusLineSearched(BusLineResult result, int i) {
                    // Returns silently on any search failure or empty result, so the user sees no
                    // station list and no message.
                    if (i != AMapException.CODE_AMAP_SUCCESS || result == null
                            || result.getBusLines() == null || result.getBusLines().isEmpty()) {
                        return;
                    }
                    List<BusLineItem> busLineItems = result.getBusLines();
                    // 反转第一条线路的站点顺序
                    Collections.reverse(busLineItems.get(0).getBusStations());
                    LocationApplication.busLineitems = busLineItems.get(0).getBusStations();
                    dialogList(LocationApplication.busLineitems);
                    ILog.p("---------------------------getAllLines -------------- " + new Gson().toJson(busLineItems));
                }
            });
            busLineSearch.searchBusLineAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the station names in the same order as the given list, so a tapped position maps
     * straight back to an entry in it.
     */
    private void dialogList(List<BusStationItem> busLineitems){
        String[] items = new String[busLineitems.size()];
        for(int i=0;i<busLineitems.size();i++){
            items[i] = busLineitems.get(i).getBusStationName();
        }
        android.app.AlertDialog.Builder listDialog =
                new android.app.AlertDialog.Builder(activity, 3);
        listDialog.setTitle("站点列表");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tapping a station closes the list and sends its position only if an
                // AutoOrderCallback was registered; the OK button just closes it.
                dialog.dismiss();
                if(autoOrderCallback != null){
                    autoOrderCallback.createOrderByAuth(which);
                }
            }
        });
        listDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog dialog = listDialog.create();
        dialog.show();
        // Gravity and width are applied after show(), as with the input dialog.
        setDialogGravity(dialog);
    }

    /////////////////回调相关/////////////////////
    public enum Order {
        unPay, unFinish, finish
    }

    public interface CreateOrderCallback {
        void createOrderSuccess(JSONObject addressInfoObject);
    }

    public interface CreateDispatchOrderCallback {
        void createDispatchOrderSuccess(JSONObject addressInfoObject);
    }

    public interface Callback {
        void inCheckOrder(String tag);

        /**
         * Receives the cached classification when checkUnFinishOrder is called after a check has
         * succeeded.
         */
        void isHavUnFinishOrder(Enum<Order> orderEnum, String tag);

        /**
         * Receives the fresh classification each time a checkOrder reply has errorCode 0.
         */
        void checkOrderOver(Enum<Order> orderEnum, String tag);
    }
}
