/*
 * Tracks how a ride is requested (immediately, by appointment, or as one of two feed modes) and
 * turns that state, plus the taxi or non-taxi order type, into the string parameters for orders
 * and nearby-car queries. callType starts as immediate. It changes through the time dialog's
 * buttons, setCallType and resetOrder, but the two feed values persist because neither the dialog
 * nor resetOrder overwrites them. setAirTimeSelect builds the dialog lazily and keeps it, so
 * isSelectNow, getTime and canCreateAppointmentOrder can read the chosen time. Dropping it through
 * resetTime or resetOrder makes them fall back to "now".
 */
package com.brisalor.user.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

import com.android.volley.VolleyError;
import com.brisalor.user.activity.intercity.constant.OrderStatusConstant;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.SafeNoticeBean;
import com.brisalor.user.businesscar.view.TimeDialog;
import com.brisalor.user.util.DateUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class CarHailingPresenter {

    //预约时间限制，和当前时间间隔
    public static final long APPOINTMENT_TIME_LIMIT = 15 * 60 * 1000;

    public static final int CALL_TYPE_IMMEDIATELY = 1;//立即用车
    public static final int CALL_TYPE_APPOINTMENT = 2;//预约用车

    public static final int TYPE_FEED_AIR = 4;//机场接车
    public static final int TYPE_FEED_STATION = 5;//车站接车

    private CallBack callBack;
    private TimeDialog dialog_select_time;

    //是否点击一键呼车
    private boolean clickOneKeyCall = false;

    private int callType;/*1为立即用车，2为预约用车，4为机场接车,5为车站接车*/
    /**
     * Fixed at construction; decides whether the taxi branch, which yields "5", applies in the
     * parameter methods.
     */
    private OrderStatusConstant.Type orderConstantType;

    public static final String TAG_NORMAL = "TAG_NORMAL";
    public static final String TAG_ONE_KEY_CALL = "TAG_ONE_KEY_CALL";

    public void clickOneKey(boolean isOneKeyCall) {
        clickOneKeyCall = isOneKeyCall;
    }

    public CarHailingPresenter(CallBack callBack, OrderStatusConstant.Type type) {
        this.callBack = callBack;
        orderConstantType = type;
        // Every new presenter starts in immediate mode until the dialog or setCallType changes it.
        callType = CALL_TYPE_IMMEDIATELY;
    }

    public interface TimeCallBack {
        //选择时间回调
        void getTime(String time, boolean nowTime);

        //取消选择时间回调
        void cancelTime(boolean nowTime);
    }

    public interface CallBack {

        /**
         * Called by getSafeNoticeList only when the request succeeds with errorCode 0.
         */
        void getSafeNotice(List<String> list);

    }

    //重新设置时间为立即
    public void resetTime() {
        if (dialog_select_time != null) {
            dialog_select_time.resetTime();
        }
        // With the dialog dropped, the next setAirTimeSelect builds a new one; until then
        // isSelectNow returns true and getTime returns the current time.
        dialog_select_time = null;
    }

    /**
     * Shows the time picker, reusing the existing dialog unless reset is true or none exists yet;
     * the dialog is built with seven day labels and APPOINTMENT_TIME_LIMIT.
     */
    public void setAirTimeSelect(WeakReference<Activity> wActivity, boolean reset, TimeCallBack timeCallBack) {
        if (wActivity.get() != null) {
            if (reset) {
                dialog_select_time = null;
            }
            if (dialog_select_time == null) {
                dialog_select_time = new TimeDialog(wActivity.get()).build(true, getDays(7), APPOINTMENT_TIME_LIMIT, 0).ok(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean nowTime = dialog_select_time.isSelectNow();

                        //本次callType为机场或者车站迎车，不需要更新
                        if(callType != TYPE_FEED_AIR&&callType!=TYPE_FEED_STATION) {
                            if (nowTime) {
                                callType = CALL_TYPE_IMMEDIATELY;
                            } else {
                                callType = CALL_TYPE_APPOINTMENT;
                            }
                        }

                        // Reads the time string before dismissing, then reports it together with
                        // whether "now" was chosen.
                        timeCallBack.getTime(dialog_select_time.getTimeString(), nowTime);
                        dialog_select_time.dismiss();
                    }
                }).cancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel still applies the dialog's current now-or-later state to
                        // callType, the same way confirm does, before it reports.
                        boolean nowTime = dialog_select_time.isSelectNow();

                        if(callType != TYPE_FEED_AIR&&callType!=TYPE_FEED_STATION) {
                            if (nowTime) {
                                callType = CALL_TYPE_IMMEDIATELY;
                            } else {
                                callType = CALL_TYPE_APPOINTMENT;
                            }
                        }

                        timeCallBack.cancelTime(nowTime);
                        dialog_select_time.dismiss();
                    }
                });
            }
        }
        dialog_select_time.show();
    }

    public boolean isSelectNow() {
        if (dialog_select_time != null) {
            return dialog_select_time.isSelectNow();
        }
        return true;
    }

    public long getTime() {
        if (dialog_select_time != null) {
            return dialog_select_time.getTs();
        }
        // With no dialog the order counts as immediate, so the current time is returned.
        return Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
    }

    /**
     * Builds the picker's day labels: indexes 0 and 1 get fixed labels, and each later index i
     * passes DateUtils an offset of i days in milliseconds, e.g. i = 3 gives 3 × 86400000 =
     * 259200000.
     */
    private List<String> getDays(int it) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < it; ++i) {
            if (i == 0) {
                list.add("今天");
            } else if (i == 1) {
                list.add("明天");
            } else {
                list.add(DateUtils.getTime("MM月dd日", i * 24 * 3600 * 1000L));
            }
        }

        return list;
    }

    /*判断是否可以预约订单*/
    public boolean canCreateAppointmentOrder() {
        if (!isSelectNow()) {
            //机场迎车和专车都要判断 预约时间是否过短
            if ((callType == CALL_TYPE_APPOINTMENT) || /*机场*/(callType == TYPE_FEED_AIR) || /*车站*/(callType == TYPE_FEED_STATION)) {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // Minutes between the chosen time and now, truncated by integer division: a time
                // 90 s ahead gives 1 and passes, while one 59 s ahead gives 0 and fails, as does
                // any past time.
                long t = (getTime() - calendar.getTimeInMillis()) / (60 * 1000);
                ILog.p("预约时间差 " + t);
                return t > 0;
            }
        }
        // An immediate selection, or any callType other than the three checked above, returns
        // true.
        return true;
    }

    public int getCallType() {
        return callType;
    }

    public boolean isClickOneKeyCall(){
        return clickOneKeyCall;
    }

    public void resetOrder() {
        // Unlike resetTime, this drops the dialog without calling the dialog's own resetTime.
        dialog_select_time = null;
        if(callType!=TYPE_FEED_AIR&&callType!=TYPE_FEED_STATION){
            callType = CALL_TYPE_IMMEDIATELY;
        }
    }

    public void getSafeNoticeList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        Context context = LocationApplication.getContext();
        // Posts an empty parameter map and acts only on errorCode 0; a parsing exception or a
        // network error leaves callBack uncalled.
        VolleyRequestUtil.AddRequestPost(
                context,
                "https://api.example/rest/api/user/getSafeNoticeList", "", map, new VolleyListenerInterface(context) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            if (result.getInt("errorCode") == 0) {
                                SafeNoticeBean s = JsonUtils.fromJsonToO(result.toString(), SafeNoticeBean.class);
                                if(callBack!=null) {
                                    // The constructor accepts a null callBack, in which case the
                                    // parsed list is discarded.
                                    callBack.getSafeNotice(s.getData().getNoticeList());
                                }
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

    public boolean isTaxi(){
        return orderConstantType == OrderStatusConstant.Type.taxi;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    /**
     * Order-type code: taxi orders give "5" whatever the callType, immediate or appointment rides
     * give "0", and any other callType, such as the two feed modes, gives "99".
     */
    public String getCreateOrderType2() {
        String type2;
        if (orderConstantType == OrderStatusConstant.Type.taxi) {
            //普通出租车
            type2 = "5";
            ILog.p("feed taxi "+type2);
        } else if (callType == CALL_TYPE_IMMEDIATELY || callType == CALL_TYPE_APPOINTMENT) {
            //专车
            type2 = "0";
            ILog.p("feed about "+type2);
        } else {
            type2 = "99";
            ILog.p("feed "+type2);
        }
        return type2;
    }

    /*用于获取附近车辆type参数*/
    public String getNearCarParam(boolean scoket) {
        if(isClickOneKeyCall()){
            return  "99";
        }
        if(callType==TYPE_FEED_STATION){
            ILog.p("feed station 0");
            return "98";
        }
        if(callType==TYPE_FEED_AIR){
            ILog.p("feed air 0");
            return "98";
        }
        String type2;
        if (orderConstantType == OrderStatusConstant.Type.taxi) {
            //普通出租车
            type2 = "5";
            ILog.p("feed taxi "+type2);
        } else if (callType == CALL_TYPE_IMMEDIATELY || callType == CALL_TYPE_APPOINTMENT) {
            //专车
            type2 = !scoket ? "98" : "99";
            ILog.p("feed about 0");
        } else {
            type2 = "99";
            ILog.p("feed "+type2);
        }
        return type2;
    }

    /**
     * Unlike getCreateOrderType2, feed modes are checked before the taxi type, so a taxi order in
     * a feed mode gives "0" rather than "5"; only a non-feed taxi order yields "5", and every
     * other case yields "0".
     */
    public String getType2Param() {
        String type2;
        if(callType==TYPE_FEED_STATION){
            type2 = "0";
            ILog.p("feed station 3");
            return type2;
        }
        if(callType==TYPE_FEED_AIR){
            type2 = "0";
            ILog.p("feed air 1");
            return type2;
        }
        if (orderConstantType == OrderStatusConstant.Type.taxi) {
            //普通出租车
            type2 = "5";
            ILog.p("feed taxi "+type2);
        } else if (callType == CALL_TYPE_IMMEDIATELY || callType == CALL_TYPE_APPOINTMENT) {
            //专车
            type2 = "0";
            ILog.p("feed about "+type2);
        } else {
            type2 = "0";
            ILog.p("feed 99");
        }
        return type2;
    }
}
