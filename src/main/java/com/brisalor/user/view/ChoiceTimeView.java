/*
 * Three-wheel picker for a booking time. The day wheel offers today plus zero, one or two days,
 * and the other two wheels give the hour and the minute. init inflates the layout and sets up the
 * wheels so that today's choices start 20 minutes from now. Listeners on the day and hour wheels
 * open the full 0–23 and 0–59 ranges away from that earliest slot and narrow them again on return
 * to it. getTimeStr and judgeTime read the wheels back and reject a time today that is not more
 * than 10 minutes ahead.
 */
package com.brisalor.user.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brisalor.user.R;
import com.soldebex.app.user.travel.adapter.EnumerateWheelAdapter;
import com.soldebex.app.user.travel.adapter.NewNumericWheelAdapter;
import com.soldebex.app.user.travel.view.OnWheelChangedListener;
import com.soldebex.app.user.travel.view.WheelView;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChoiceTimeView extends RelativeLayout {

    private WheelView mins;
    private WheelView hour;
    private WheelView day;
    private String[] days = new String[]{"今天", "明天", "后天"};

    public ChoiceTimeView(Context context) {
        super(context);
        init();
    }

    public ChoiceTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChoiceTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.travel_timepick, this, true);
        hour = (WheelView) findViewById(R.id.hour);
        mins = (WheelView) findViewById(R.id.mins);
        day = (WheelView) findViewById(R.id.day);
        Date now = new Date();
        // The context is cast to Activity, so this view must be created with an Activity context
        // or construction throws.
        initDatepicker(now.getHours(), now.getMinutes(), getResources().getDisplayMetrics().widthPixels, new WeakReference<Activity>((Activity) getContext()));
    }

    /**
     * 方便IOS滚轮 选择
     */
    private void initDatepicker(int hours, int minute, int width, final WeakReference<Activity> activityWeakReference) {
        hour.setLabel("点");
        hour.setCyclic(false);
        mins.setLabel("分");
        mins.setCyclic(false);
        // Indices 0 to 2 of days; getTimeStr uses the index as the number of days to add to today.
        day.setAdapter(new EnumerateWheelAdapter(0, 2, days));
        dealTimepicker(hours, minute);

        OnWheelChangedListener dayListener = new OnWheelChangedListener() {
            int minVal = mins.getCurrentItem();
            Date d = new Date();

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (newValue == 0) {
                    // On returning to today, the wheels are narrowed again from the time in d,
                    // which was read when this listener was created.
                    dealTimepicker2(d.getHours(), d.getMinutes());
                } else {
                    hour.setAdapter(new NewNumericWheelAdapter(0, 23));
                    mins.setAdapter(new NewNumericWheelAdapter(0, 59));
                }
            }
        };

        OnWheelChangedListener hourListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                Date d = new Date();
                int minVal = mins.getCurrentItem();
                // Narrowing is only needed for today; on later days the hour wheel already has its
                // full range from the day listener.
                if (day.getCurrentItem() == 0) {
                    // For today, index 0 is the earliest allowed hour, so the minute limit
                    // applies; any later hour offers all 60 minutes.
                    if (newValue == 0) {
                        dealTimepicker2(d.getHours(), d.getMinutes());
                    } else {
                        mins.setAdapter(new NewNumericWheelAdapter(0, 59));
                    }
                }
            }
        };
        day.addChangingListener(dayListener);
        hour.addChangingListener(hourListener);
        width = width / 140;
        // TEXT_SIZE is static, so this 16 sp size applies to every WheelView.
        WheelView.TEXT_SIZE = AppUtils.sp2px(activityWeakReference.get(), 16);
    }

    /**
     * 获得分钟、小时
     *
     * @param hours
     * @param minute
     */
    private void dealTimepicker(int hours, int minute) {
        // The earliest slot is now plus 20 minutes. At 14:30 the minutes run 50–59 and the hours
        // 14–23; at 14:50, 70 wraps to minutes 10–59 and hours 15–23; at 23:45 the hour passes 23,
        // so the hour wheel shows 0–23 starting at 0 and the day wheel moves to the next day.
        int minutes = minute + 20;
        if (minutes > 59) {
            mins.setAdapter(new NewNumericWheelAdapter(minutes % 60, 59));
            hours++;
            if (hours > 23) {
                hour.setAdapter(new NewNumericWheelAdapter(0, 23));
                day.setCurrentItem(1);
                hour.setCurrentItem(0);
            } else {
                hour.setAdapter(new NewNumericWheelAdapter(hours, 23));
            }
        } else {
            mins.setAdapter(new NewNumericWheelAdapter(minutes, 59));
            hour.setAdapter(new NewNumericWheelAdapter(hours, 23));
        }
    }

    /**
     * 当选择今天时 小时分钟需要当前往后滚动
     */
    private void dealTimepicker2(int hours, int minute) {
        // Same narrowing as dealTimepicker, except that when the hour passes 23 it leaves the hour
        // wheel's current item where it is.
        int minutes = minute + 20;
        if (minutes > 59) {
            mins.setAdapter(new NewNumericWheelAdapter(minutes % 60, 59));
            hours++;
            if (hours > 23) {
                hour.setAdapter(new NewNumericWheelAdapter(0, 23));
                day.setCurrentItem(1);
            } else {
                hour.setAdapter(new NewNumericWheelAdapter(hours, 23));
            }
        } else {
            mins.setAdapter(new NewNumericWheelAdapter(minutes, 59));
            hour.setAdapter(new NewNumericWheelAdapter(hours, 23));
        }
    }

    /**
     * 方便IOS滚轮时间显示
     *
     * @return
     */
    public String getTimeStr() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        // Wheel items are numeric strings; parsing the item at the current index gives the chosen
        // hour or minute.
        int hours = Integer.valueOf((String) (hour.getAdapter().getItem(hour.getCurrentItem())));
        int minute = Integer.valueOf((String) (mins.getAdapter().getItem(mins.getCurrentItem())));

        Calendar cal = Calendar.getInstance();
        // The calendar holds today's date and the current seconds, and only the hour and minute
        // are replaced.
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, minute);
        // 10 * 1000 * 60 ms is 10 minutes. On day 0, a time at or before now plus 10 minutes shows
        // a toast and returns an empty string instead of a time.
        if (day.getCurrentItem() == 0 && cal.getTime().getTime() <= System.currentTimeMillis() + 10 * 1000 * 60) {
            ToastHelper.showToast("预约时间应晚于当前时间10分钟后");
            return "";
        }

        // Both parts are zero-padded: day 1 at 9:05 gives the day-1 label followed by " 09:05".
        String dayAndHour = days[day.getCurrentItem()] + " " + hours;
        if (hours < 10) {
            dayAndHour = days[day.getCurrentItem()] + " 0" + hours;
        }
        dayAndHour += ":";
        if (minute < 10) {
            dayAndHour += 0 + "" + minute;
        } else {
            dayAndHour += minute + "";
        }
        // The result is the MM月dd日 date of the chosen day, a space, then the label and time.
        switch (day.getCurrentItem()) {
            case 0:
                dayAndHour = sdf.format(cal.getTimeInMillis()) + " " + dayAndHour;
                break;
            case 1:
                // Calendar is lenient by default, so a day past the month's end rolls into the
                // next month: the 31st plus one becomes the 1st.
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
                dayAndHour = sdf.format(cal.getTimeInMillis()) + " " + dayAndHour;
                break;
            case 2:
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 2);
                dayAndHour = sdf.format(cal.getTimeInMillis()) + " " + dayAndHour;
                break;
            default:
                break;
        }
        return dayAndHour;
    }

    /**
     * 判断时间
     *
     * @return
     */
    public boolean judgeTime() {
        int hours = Integer.valueOf((String) (hour.getAdapter().getItem(hour.getCurrentItem())));
        int minute = Integer.valueOf((String) (mins.getAdapter().getItem(mins.getCurrentItem())));

        // Same 10-minute check as getTimeStr, but it returns false after the toast. getInstance
        // already holds the current time, so no setTime is needed.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, minute);
        if (day.getCurrentItem() == 0 && cal.getTime().getTime() <= System.currentTimeMillis() + 10 * 1000 * 60) {
            ToastHelper.showToast("预约时间应晚于当前时间10分钟后");
            return false;
        }
        return true;
    }

    private void createOrderWhat() {

        int hours = Integer.valueOf((String) (hour.getAdapter().getItem(hour.getCurrentItem())));
        int minute = Integer.valueOf((String) (mins.getAdapter().getItem(mins.getCurrentItem())));

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, minute);

        if (day.getCurrentItem() == 0 && cal.getTime().getTime() <= System.currentTimeMillis()) {
            return;
        }
        cal.add(Calendar.DAY_OF_MONTH, day.getCurrentItem());
    }
}
