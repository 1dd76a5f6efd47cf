/*
 * Holds the booking state for a ride request: the call type (immediate, appointment, or the two
 * pickup types 4 and 5), the order category given at construction, and a lazily built TimeDialog
 * whose choice drives the call type. setAirTimeSelect builds and shows the dialog. Its OK handler
 * switches between immediate and appointment unless a pickup type is set. getTime, isSelectNow and
 * canCreateAppointmentOrder read the dialog afterwards. resetTime and resetOrder drop the dialog
 * so the next selection starts fresh, and the two type2 getters turn the category and call type
 * into request strings.
 */
package com.soldebex.app.user.fragment.main;

import android.app.Activity;
import android.view.View;

import com.soldebex.app.user.activity.intercity.constant.OrderStatusConstant;
import com.soldebex.app.user.businesscar.view.TimeDialog;
import com.soldebex.app.user.util.DateUtils;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CarHailingPresenter {
    public static final String TAG_NORMAL = "TAG_NORMAL"; //通用用车
    public static final String TAG_ONE_KEY_CALL = "TAG_ONE_KEY_CALL";

    public static final int CALL_TYPE_IMMEDIATELY = 1; //即刻用车
    public static final int CALL_TYPE_APPOINTMENT = 2; //预约用车
    public static final int TYPE_FEED_AIR = 4; //飞机代接
    public static final int TYPE_FEED_STATION = 5; //高铁代接

    /**
     * 15 minutes in milliseconds: 15 * 60 * 1000 = 900000, passed to the dialog's build call.
     */
    public static final long APPOINTMENT_TIME_LIMIT = 15 * 60 * 1000; //用车时间的限制 15分钟

    private boolean clickOneKeyCall = false; // 用于标记用户是否点击过一键用车

    private TimeDialog dialog_select_time;
    private int callType;//1:即刻用车  2:预约用车  4:飞机代接  5:高铁代接
    private OrderStatusConstant.Type orderConstantType; //订单状态的类型

    public CarHailingPresenter(OrderStatusConstant.Type type) {
        orderConstantType = type;
        callType = CALL_TYPE_IMMEDIATELY;
    }

    public interface TimeCallBack {
        void getTime(String time, boolean selectNow);

        void cancelTime(boolean selectNow);

    }

    /**
     * 标记用户点击过一键用车
     */
    public void clickOneKey(boolean clickOneKeyCall) {
        this.clickOneKeyCall = clickOneKeyCall;
    }

    public void resetTime() {
        if (null != dialog_select_time) dialog_select_time.resetTime();
        // Clearing the field makes the next setAirTimeSelect build a fresh dialog.
        dialog_select_time = null;
    }

    public void setAirTimeSelect(Activity activity, boolean isReset, final TimeCallBack callBack) {
        if (null != activity) {
            if (isReset) {
                // isReset forces a new dialog; otherwise an existing one is reused with its
                // earlier selection.
                dialog_select_time = null;
            }
            if (null == dialog_select_time) {
                dialog_select_time = new TimeDialog(activity)
                        .build(getDays(7), APPOINTMENT_TIME_LIMIT, 0)
                        .ok(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean selectNow = dialog_select_time.isSelectNow();
                                // Pickup types 4 and 5 keep their call type whatever the user
                                // picks; only other types switch to 1 or 2.
                                if (callType != TYPE_FEED_AIR && callType != TYPE_FEED_STATION) {
                                    if (selectNow) {
                                        callType = CALL_TYPE_IMMEDIATELY;
                                    } else {
                                        callType = CALL_TYPE_APPOINTMENT;
                                    }
                                }
                                callBack.getTime(dialog_select_time.getTimeString(), selectNow);
                                dialog_select_time.dismiss();
                            }
                        }).cancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean selectNow = dialog_select_time.isSelectNow();
                                callBack.cancelTime(selectNow);
                                dialog_select_time.dismiss();
                            }
                        });
            }
        }
        // Shows the dialog whether it was just built or reused.
        dialog_select_time.show();

    }

    public boolean isSelectNow() {
        if (dialog_select_time != null) {
            return dialog_select_time.isSelectNow();
        } else {
            // With no dialog yet, the request counts as immediate.
            return true;
        }
    }

    public long getTime() {
        // Falls back to the current time in milliseconds when no dialog exists.
        if (null != dialog_select_time) return dialog_select_time.getTs();
        else return Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
    }

    /**
     * 获取日期
     */
    private List<String> getDays(int length) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                list.add("今天");
            } else if (i == 1) {
                list.add("明天");
            } else {
                // Day i is labelled from an offset of i days in milliseconds, so i = 2 gives 2 *
                // 86400000 = 172800000; the L suffix keeps the product in long arithmetic.
                list.add(DateUtils.getTime("MM月dd日", i * 24 * 60 * 60 * 1000L));
            }
        }
        return list;
    }

    /**
     * 是否可以创建预约单
     * 预约时间必须大于当前时间
     */
    public boolean canCreateAppointmentOrder() {
        boolean isNow = isSelectNow();
        boolean flag = true;
        if (!isNow) {
            // Only appointment and pickup types are checked; an immediate call type passes even
            // when a later time is chosen.
            if (callType == CALL_TYPE_APPOINTMENT || callType == TYPE_FEED_AIR || callType == TYPE_FEED_STATION) {
                Calendar currentTime = Calendar.getInstance(Locale.getDefault());
                // Minutes until the chosen time, truncated by integer division. For example, 90
                // seconds ahead gives 1 and passes, while 30 seconds ahead gives 0 and fails, as
                // does any past time.
                long m = (getTime() - currentTime.getTimeInMillis()) / (60 * 1000);
                ILog.p("预约时间差 " + m);
                if (m <= 0) {
                    flag = false;
                }
            }
        }
        return flag;
    }

    public int getCallType() {
        return callType;
    }

    /**
     * 是否点击过一键用车
     */
    public boolean isClickOneKeyCall() {
        return clickOneKeyCall;
    }

    public void resetOrder() {
        dialog_select_time = null;
        // Pickup types survive a reset; any other type returns to immediate.
        if (callType != TYPE_FEED_AIR && callType != TYPE_FEED_STATION) {
            callType = CALL_TYPE_IMMEDIATELY;
        }
    }

    public boolean isTaxi() {
        return orderConstantType == OrderStatusConstant.Type.taxi;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }


    /**
     * 创建订单用的type2
     */
    public String getCreateOrderType2() {
        String type2 = "";
        // A taxi order gives 5 regardless of call type; otherwise types 1 and 2 give 0, and
        // anything else, including the pickup types, gives 99.
        if (orderConstantType == OrderStatusConstant.Type.taxi) {
            type2 = "5";
            ILog.p("feed taxi 5");
        } else {
            if (callType == CALL_TYPE_IMMEDIATELY || callType == CALL_TYPE_APPOINTMENT) {
                type2 = "0"; //其他 即刻和预约使用
                ILog.p("feed about 0");
            } else {
                type2 = "99"; //异常情况用这个 不能创建出来
                ILog.p("feed 99");
            }

        }

        return type2;
    }

    /**
     * 用来去获取价格的 type2参数
     */
    public String getType2Param() {
        String type2 = "";
        // Unlike getCreateOrderType2, pickup types are checked before the taxi category and give
        // 0, and every non-taxi type gives 0, so only a taxi order whose call type is not 4 or 5
        // yields 5.
        if (callType == TYPE_FEED_STATION) {
            //高铁代接
            type2 = "0";
            ILog.p("feed station 3");
        } else if (callType == TYPE_FEED_AIR) {
            //飞机代接
            type2 = "0";
            ILog.p("feed air 1");
        } else {
            if (orderConstantType == OrderStatusConstant.Type.taxi) {
                type2 = "5";
                ILog.p("feed taxi 5");
            } else {
                if (callType == CALL_TYPE_IMMEDIATELY || callType == CALL_TYPE_APPOINTMENT) {
                    type2 = "0"; //其他 即刻和预约使用
                    ILog.p("feed about 0");
                } else {
                    type2 = "0"; //异常情况
                    ILog.p("feed 99");
                }

            }
        }

        return type2;
    }
}
