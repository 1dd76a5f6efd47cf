/*
 * A bottom-anchored Android dialog with three wheels (day, hour, minute) that lets the user pick a
 * pickup time, or "now", no earlier than the current time plus a delay. build must run first: it
 * inflates the views and fills the wheels, and every other public method depends on the views it
 * assigns. Scrolling the day wheel or the hour wheel rebuilds the hour and minute lists through
 * initHourAndMinute. That method gets the earliest allowed hour and minute from setTimeDelay. The
 * hour list and the minute list are cached in fields and reused across calls. On confirm, isBefore
 * compares getTime with that same delayed earliest time. getTimeString and getTs turn the chosen
 * rows into display text or a timestamp.
 */
package com.brisalor.user.businesscar.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.brisalor.user.R;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用车时间选择器
 */
public class TimeDialog {

    protected AppCompatTextView btn_cancel;
    protected AppCompatTextView btn_ok;
    /**
     * Assigned in build; every wheel method reads these, so none may be used before build.
     */
    protected WheelView date, hour, minute;

    private Context context;
    /**
     * Null until build; show and dismiss check for it, while ok, cancel and setTitle dereference
     * views that only build assigns.
     */
    private Dialog dialog;
    /**
     * Filled from the default display in the constructor; build uses its width to stretch the
     * layout across the screen.
     */
    private DisplayMetrics displayMetrics;

    private int currentDayIndex; //当前选择的天
    private List<String> hours; //小时list全局变量
    private List<String> minutesShow; //当前展示的分钟list
    private List<String> fullMinutes; //全量的分钟list(固定)

    private AppCompatTextView text_title;
    /**
     * Chooses the date format in getTimeString and getTs; both branches use the same pattern.
     */
    private boolean is_10;

    //延迟时间
    private long nowAfter;

    //天的推移
    private int dayAfter;

    /**
     * 用于判断当前需要展示再分钟的哪种样式 不赋有意义的初始值
     * 0：现在
     * 1：现在起至23:59:00
     * 2：0:00～23:59
     */
    private int showMinuteType = -1;

    /**
     * 初始化
     *
     * @param context   Activity Context
     * @param nowMinute 未使用
     */
    public TimeDialog(Context context, Long nowMinute) {
        // Screen size is measured here so that build can set the dialog width; if the window
        // service is absent, the metrics stay at their defaults.
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay()
                    .getMetrics(displayMetrics);
        }
    }

    /**
     * @param context Activity Context
     */
    public TimeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay()
                    .getMetrics(displayMetrics);
        }
    }

    /**
     * 构造Dialog
     *
     * @param show_10    保存到is_10
     * @param days       日期列表
     * @param nowAfter   默认时间的延迟，当前系统时间延迟该时间为默认的时间
     * @param dayAfter   获取的时间从当前时间的几天后开始计算
     * @return TimeDialog
     */
    public TimeDialog build(boolean show_10, List<String> days, long nowAfter, int dayAfter) {
        // nowAfter is in milliseconds, as setTimeDelay and the toast in ok show. dayAfter shifts
        // every date row, so date row 0 means today plus dayAfter.
        is_10 = show_10;
        this.nowAfter = nowAfter;
        this.dayAfter = dayAfter;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_use_car_time, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The dialog is not cancelable, so it closes only through the ok or cancel buttons or
        // dismiss.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 获取自定义Dialog布局中的控件
        btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        btn_ok = dialogView.findViewById(R.id.btn_ok);
        date = dialogView.findViewById(R.id.date);
        text_title = dialogView.findViewById(R.id.text_title);

        date.setCyclic(false);
        hour = dialogView.findViewById(R.id.hour);
        hour.setCyclic(false);
        minute = dialogView.findViewById(R.id.minute);
        minute.setCyclic(false);

        RelativeLayout rl_lay_bg = dialogView.findViewById(R.id.rl_lay_bg);
        ViewGroup.LayoutParams lp = rl_lay_bg.getLayoutParams();
        // Sets the width on the existing params object; the dialog's content view already holds
        // this layout.
        lp.width = displayMetrics.widthPixels;

        ArrayWheelAdapter wheelAdapter_date;
        wheelAdapter_date = new ArrayWheelAdapter(days);
        date.setAdapter(wheelAdapter_date);

        // The earliest allowed time is now plus nowAfter. For example, 14:50 with a 30-minute
        // delay gives 15:20, so the first day's hours start at 15.
        Calendar val = setTimeDelay();

        // The initial state is the first day with the "now" row selected, which leaves the minute
        // wheel empty (minute type 0).
        initHourAndMinute(0, 0, val.get(Calendar.HOUR_OF_DAY), val.get(Calendar.MINUTE), true);

        date.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                resetScrollDay(index);
            }
        });

        hour.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {

                // Both branches rebuild the minutes from the row index. The else branch strips the
                // trailing hour suffix character to get the hour number, which is only logged.
                if (index == 0) {
                    resetScrollMinute(date.getCurrentItem(), index);
                } else {
                    String optionsValue = hour.getAdapter().getItem(hour.getCurrentItem()).toString();
                    int choiceHour = Integer.valueOf(optionsValue.substring(0, optionsValue.length() - 1));

                    ILog.p("choiceHour " + choiceHour + " hour.getCurrentItem() " + hour.getCurrentItem() + " index " + index);

                    resetScrollMinute(date.getCurrentItem(), index);
                }
            }
        });
        return this;
    }

    /**
     * Returns a new Calendar each call, so callers can change its fields freely. The delay is
     * added in milliseconds, so it rolls past midnight into the next day.
     */
    private Calendar setTimeDelay() {
        Calendar val = Calendar.getInstance(Locale.getDefault());
        long now = new Date().getTime();
        now = now + this.nowAfter;
        val.setTime(new Date(now));

        ILog.p("after " + val.get(Calendar.HOUR_OF_DAY) + " :  " + val.get(Calendar.MINUTE));
        return val;
    }


    /**
     * 获取小时Items
     *
     * @param dayIndex
     * @param choiceHour
     * @return
     */
    private List<String> getHourItems(int dayIndex, int choiceHour, int hourSize) {
        // The cache key is the day index alone; choiceHour and hourSize are not compared. A second
        // call for the same day returns the same list instance, even if the earliest hour has
        // moved.
        if (currentDayIndex == dayIndex) {
            if (hours != null) {
                return hours;
            }
        }

        currentDayIndex = dayIndex;

        if (this.hours == null) {
            hours = new ArrayList<>();
        } else {
            hours.clear();
        }


        // Day 0 starts with the "now" label and then runs from choiceHour to hourSize inclusive,
        // zero-padded. With 15 and 23 this gives now, 15点 … 23点, 10 rows, so row 1 is the delayed
        // current hour. Other days list 00点 to 23点, 24 rows.
        if (dayIndex == 0) {
            hours.add(context.getString(R.string.now));
            for (int i = choiceHour; i < hourSize + 1; i++) {
                String str = String.valueOf(i);
                if (i <= 9) {
                    str = ("0") + str;
                }
                hours.add(str + "点");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                String str = String.valueOf(i);
                if (i <= 9) {
                    str = ("0") + str;
                }
                hours.add(str + "点");
            }
        }

        return hours;
    }

    /**
     * 是否是晚上预约
     *
     * @return
     */
    private boolean isDeepNightApponit() {

        // Both calendars start at the current instant and only the hour and minute of the second
        // are set. The result is true when the time left until today's 23:59 is no more than
        // nowAfter. For example, at 23:40 with a 30-minute delay, 19 minutes is at most 30, so it
        // returns true.
        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
        Calendar deepCalendar = Calendar.getInstance(Locale.getDefault());
        deepCalendar.set(Calendar.HOUR_OF_DAY, 23);
        deepCalendar.set(Calendar.MINUTE, 59);

        return (deepCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis()) <= nowAfter;

    }

    /**
     * 获取分钟item
     *
     * @param days       天的位置
     * @param choiceHour 小时的位置
     * @param minute_size 起始分钟
     * @param minute_max  最大分钟
     * @return
     */
    private ArrayList<String> getMinuteItems(int days, int choiceHour, int minute_size, int minute_max, boolean isOnItemSelect) {
        ILog.p("dayIndex " + days + " hourIndex " + choiceHour + " isScrollDay " + isOnItemSelect);
        // The minute style is chosen from the day row, the hour row and the caller: a day scroll
        // (isOnItemSelect true) or an hour scroll (false).
        if (isOnItemSelect && days == 0) {
            //点了日期的回弹
            showMinuteType = 0;
        } else if (!isOnItemSelect && days == 0 && choiceHour == 0) {
            //点结束时间(reset)
            showMinuteType = 0;
        } else if (days == 0 && choiceHour == 1
                || (isDeepNightApponit() && isOnItemSelect && days == 1 && choiceHour == 0)
                || (isDeepNightApponit() && !isOnItemSelect && days == 1 && choiceHour == 0)) {
            //现在起至23:59:00
            showMinuteType = 1;
        } else {
            //0:00～23:59
            showMinuteType = 2;
        }

        // minutesShow is one shared list that each call clears and refills, so an adapter built
        // from an earlier call sees its contents change.
        if (minutesShow == null) {
            minutesShow = new ArrayList<>();
        }
        switch (showMinuteType) {
            case 0:
                //空
                minutesShow.clear();
                break;

            case 1:
                //现在起至23:59:00
                minutesShow.clear();
                // The range is minute_size to minute_max inclusive. With 20 and 59 this gives 20分
                // … 59分, 40 rows.
                for (int i = minute_size; i < minute_max + 1; i++) {
                    String str = String.valueOf(i);
                    if (i <= 9) {
                        str = ("0") + str;
                    }
                    minutesShow.add(str + "分");
                }

                break;

            case 2:
            default:
                // fullMinutes holds 00分 to 59分 and is copied into minutesShow, so clearing
                // minutesShow later never empties the cached full list.
                if (fullMinutes == null) {
                    //全量数据仅需计算一次
                    fullMinutes = new ArrayList<>();
                    for (int i = 0; i < 60; i++) {
                        String str = String.valueOf(i);
                        if (i <= 9) {
                            str = ("0") + str;
                        }
                        fullMinutes.add(str + "分");
                    }
                }

                minutesShow.clear();
                //0:00～23:59
                minutesShow.addAll(fullMinutes);
                break;

        }
        // The cast is safe because minutesShow is only ever created as an ArrayList above.
        return (ArrayList) minutesShow;
    }

    private void initHourAndMinute(int days, int hourIndex, int hour_size, int minute_size, boolean isScrollDay) {
        //hour是0～23点
        if (days == 0) {
            // On day 0, hour row 0 builds the list from the delayed hour to 23. Other rows pass 0,
            // but getHourItems returns its cached list when the day index is unchanged, so this
            // branch normally keeps the list that starts at the delayed hour.
            if (hourIndex == 0) {
                hour.setAdapter(new ArrayWheelAdapter(getHourItems(days, hour_size, 23)));
            } else {
                hour.setAdapter(new ArrayWheelAdapter(getHourItems(days, 0, 23)));
            }

            // The adapter was just replaced, so the selected row is set again: a day scroll resets
            // it to "now" or 00点, and an hour scroll restores the row the user picked.
            if (isScrollDay) {
                hour.setCurrentItem(0);
            } else {
                hour.setCurrentItem(hourIndex);

                // When the delayed time reaches past today's 23:59, picking the first real hour on
                // day 0 moves the date wheel forward one row. The hour and minute lists are not
                // rebuilt here.
                if (hourIndex == 1 && isDeepNightApponit()) {
                    date.setCurrentItem(date.getCurrentItem() + 1);
                }
            }

        } else {
            hour.setAdapter(new ArrayWheelAdapter(getHourItems(days, 0, 23)));
            if (isScrollDay) {
                hour.setCurrentItem(0);
            } else {
                hour.setCurrentItem(hourIndex);
            }
        }

        //minute, dayIndex绝对值表达的是相对现在时间的相对位置
        ArrayList<String> minutes = getMinuteItems(days, hourIndex, minute_size, 59, isScrollDay);
        ArrayWheelAdapter minute_adapter = new ArrayWheelAdapter(minutes);
        minute.setAdapter(minute_adapter);
        minute.setCurrentItem(0);
    }

    /**
     * A day scroll always resets the hour to row 0 and recomputes the earliest time, so a dialog
     * left open keeps its lower bound current.
     */
    private void resetScrollDay(int dayIndex) {
        Calendar val = setTimeDelay();
        final int minute_size = val.get(Calendar.MINUTE);
        ILog.p("滑动天 dayIndex " + dayIndex);
        final int hour_size = val.get(Calendar.HOUR_OF_DAY);
        int hourIndex = 0;
        initHourAndMinute(dayIndex, hourIndex, hour_size, minute_size, true);

    }

    /**
     * An hour scroll keeps the chosen hour row; the minute range is recomputed from the delayed
     * time at the moment of the scroll.
     */
    private void resetScrollMinute(int dayIndex, int hourIndex) {
        ILog.p("滑动小时 dayIndex " + dayIndex + " hourIndex " + hourIndex);
        Calendar val = setTimeDelay();
        final int minute_size = val.get(Calendar.MINUTE);
        final int hour_size = val.get(Calendar.HOUR_OF_DAY);
        initHourAndMinute(dayIndex, hourIndex, hour_size, minute_size, false);

    }

    /**
     * The chosen timestamp is put in the view's tag before the listener runs, so the listener can
     * read it through view.getTag(). The toast shows nowAfter in whole minutes, for example
     * 1,800,000 ms gives 30.
     */
    public TimeDialog ok(final View.OnClickListener listener) {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //计算当前时间
                if (!isBefore()) {
                    view.setTag(getTime());
                    listener.onClick(view);
                    dialog.dismiss();
                } else {
                    ToastHelper.showToast("预约时间应晚于当前时间" + nowAfter / 60 / 1000 + "分钟后");
                }

            }
        });
        return this;
    }

    /**
     * The dialog is dismissed before the caller's listener runs.
     */
    public TimeDialog cancel(final View.OnClickListener listener) {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        if (dialog != null && context != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && context != null) {
            dialog.dismiss();
        }
    }

    /**
     * True only when no day shift is configured and both the first date row and the "now" hour row
     * are selected.
     */
    public boolean isSelectNow() {
        return dayAfter == 0 && date.getCurrentItem() == 0 && hour.getCurrentItem() == 0;
    }

    /**
     * Written by getTimeString and read by getTs; null until getTimeString has run.
     */
    private Calendar val;

    public long getTime() {
        Calendar val = Calendar.getInstance();
        String hourStr = hour.getAdapter().getItem(hour.getCurrentItem()).toString();

        // All three cases add dayAfter plus the row index; cases 0 and 1 spell out index 0 and 1.
        // Calendar is lenient by default, so a day past the month's end rolls into the next month.
        switch (date.getCurrentItem()) {
            case 0:
                val.set(Calendar.DAY_OF_MONTH, val.get(Calendar.DAY_OF_MONTH) + dayAfter);
                break;

            case 1:
                val.set(Calendar.DAY_OF_MONTH, val.get(Calendar.DAY_OF_MONTH) + dayAfter + 1);
                break;

            default:
                val.set(Calendar.DAY_OF_MONTH, val.get(Calendar.DAY_OF_MONTH) + dayAfter + date.getCurrentItem());
                break;
        }

        // The hour label is compared with this literal. When they differ, the hour and minute are
        // parsed by dropping each label's last character. For example, with dayAfter 0, date row
        // 2, 09点 and 05分, the result is two days from now at 09:05:00. Milliseconds keep the
        // current clock's value.
        if (!"现在".equals(hourStr)) {
            String hour_val = hourStr.substring(0, hourStr.length() - 1);
            int hour_val_int = Integer.valueOf(hour_val);
            val.set(Calendar.HOUR_OF_DAY, hour_val_int);
            String minuteStr = minute.getAdapter().getItem(minute.getCurrentItem()).toString();

            int minute_val_int = Integer.valueOf(minuteStr.substring(0, minuteStr.length() - 1));
            val.set(Calendar.MINUTE, minute_val_int);

            val.set(Calendar.SECOND, 0);
        }

        return val.getTimeInMillis();
    }

    /**
     * Both branches build the same format pattern.
     */
    public String getTimeString() {
        SimpleDateFormat format;
        if (is_10) {
            format = new SimpleDateFormat(("MM月dd日"), Locale.CHINA);
        } else {
            format = new SimpleDateFormat(("MM月dd日"), Locale.CHINA);
        }

        StringBuilder hour_minute = new StringBuilder();

        Calendar val = Calendar.getInstance();
        val.setTime(new Date());

        switch (date.getCurrentItem()) {
            case 0:
                val.set(Calendar.DAY_OF_MONTH, val.get(Calendar.DAY_OF_MONTH) + dayAfter);
                break;

            case 1:
                val.set(Calendar.DAY_OF_MONTH, val.get(Calendar.DAY_OF_MONTH) + dayAfter + 1);
                break;

            default:
                val.set(Calendar.DAY_OF_MONTH, val.get(Calendar.DAY_OF_MONTH) + dayAfter + date.getCurrentItem());
                break;
        }
        // The cached calendar is the same object that the else branch later sets to the chosen
        // hour and minute, so getTs returns the full chosen time after this call.
        this.val = val;
        String dateStr = format.format(val.getTimeInMillis());
        String hourStr = hour.getAdapter().getItem(hour.getCurrentItem()).toString();

        // The "now" branch builds the current date and time only for the log and returns the fixed
        // text "现在出发".
        if (("现在").equals(hourStr)) {
            int minute_val_int = val.get(Calendar.MINUTE);
            if (minute_val_int < 10) {
                hour_minute.append((":0")).append(minute_val_int);
            } else {
                hour_minute.append((":")).append(String.valueOf(minute_val_int));
            }
            String cur_valS = format.format(val.getTimeInMillis());
            int hour_val_int = val.get(Calendar.HOUR_OF_DAY);

            String minuteStr;
            if (hour_val_int < 10) {
                minuteStr = "0" + hour_val_int;
            } else {
                minuteStr = String.valueOf(hour_val_int);
            }

            ILog.p("getTimeString " + cur_valS + " " + minuteStr + hour_minute.toString());
            return "现在出发";
        } else {
            String minuteStr = minute.getAdapter().getItem(minute.getCurrentItem()).toString();

            int minute_val_int = Integer.valueOf(minuteStr.substring(0, minuteStr.length() - 1));
            val.set(Calendar.MINUTE, minute_val_int);
            if (minute_val_int < 10) {
                hour_minute.append((":0")).append(minute_val_int);
            } else {
                hour_minute.append((":")).append(String.valueOf(minute_val_int));
            }

            int hour_val_int = Integer.valueOf(hourStr.substring(0, hourStr.length() - 1));
            val.set(Calendar.HOUR_OF_DAY, hour_val_int);
            if (hour_val_int < 10) {
                minuteStr = "0" + hour_val_int;
            } else {
                minuteStr = String.valueOf(hour_val_int);
            }

            ILog.p("getTimeString normal " + dateStr + " " + minuteStr + hour_minute.toString());
            // For example, March 5 at 09:05 returns "03月05日 09:05".
            return dateStr + " " + minuteStr + hour_minute.toString();
        }

    }

    /**
     * Returns the time cached by getTimeString. If getTimeString has never run, it caches the
     * current time instead, and later calls return that instant.
     */
    public long getTs() {
        if (val == null) {
            SimpleDateFormat format;
            if (is_10) {
                format = new SimpleDateFormat(("MM月dd日"), Locale.CHINA);
            } else {
                format = new SimpleDateFormat(("MM月dd日"), Locale.CHINA);
            }

            Calendar val = Calendar.getInstance();
            val.setTime(new Date());
            this.val = val;
        }

        return this.val.getTimeInMillis();
    }

    //todo 时间差值尽量使用setTimeInMillis和getTimeInMillis
    public boolean isBefore() {
        // Choosing "now" is always accepted, whatever the delay.
        if (isSelectNow()) {
            return false;
        }
        long oneHourEarly = 0;
        try {
            // The lower bound is now plus nowAfter with seconds and milliseconds cleared. For
            // example, 14:50:37 with a 30-minute delay gives 15:20:00; picking 15:10 gives -10
            // minutes, so it returns true and ok shows the toast.
            Calendar earliest = setTimeDelay();
            earliest.set(Calendar.SECOND, 0);
            earliest.set(Calendar.MILLISECOND, 0);
            oneHourEarly = getTime() - earliest.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return oneHourEarly < 0;
    }

    public void setTitle(String title) {
        // text_title is assigned in build, so this must be called after build.
        text_title.setText(title);
    }

    public void resetTime() {
        // Only the selected rows move; the hour and minute lists keep what the last scroll built.
        date.setCurrentItem(0);
        hour.setCurrentItem(0);
    }
}
