/*
 * Builds a non-cancelable dialog, anchored at the bottom, with three wheels (day, hour, minute)
 * for choosing a booking time, and turns the choice into epoch milliseconds or a formatted string.
 * build must run before the other methods, because it inflates the views, stores dayList, nowAfter
 * and dayAfter, and fills the hour and minute wheels starting from now plus nowAfter. Wheel
 * listeners then rebuild the hour and minute adapters. On the first day the ranges start at the
 * earliest allowed time; on later days they span 0–23 and 0–59. The ok handler passes the chosen
 * time on as the button's tag, and only when isBefore is false.
 */
package com.soldebex.app.user.businesscar.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.util.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BusinessCarTimeDialog {
    private Context context;
    private Dialog dialog;
    protected AppCompatTextView btn_cancel, btn_ok;
    /**
     * The hour and minute adapters are replaced whenever the day or hour changes, so an index on
     * these wheels is an offset from the adapter's first value, not the value itself.
     */
    protected WheelView date, hour, minute;
    private boolean is_10;//是否10分钟
    private DisplayMetrics displayMetrics;
    /**
     * Milliseconds added to the current time to get the earliest selectable moment; setTimeDelay
     * reads it on every call.
     */
    private long nowAfter;//提前时间
    private List<String> dayList;
    /**
     * getTime and getTimeString add this to today plus the day wheel index, so index 2 with
     * dayAfter 1 means three days from today.
     */
    private int dayAfter;//从0开始的从今往后面算，第二天就从1开始
    private AppCompatTextView  text_title;

    /**
     * Filled only by getTimeString, so getTs must be called after getTimeString.
     */
    private Calendar val;

    /**
     * Only caches the screen metrics, which build uses to make the content as wide as the display;
     * the views exist only after build.
     */
    public BusinessCarTimeDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Same setup as the single-argument constructor; the delay in use comes from build's nowAfter
     * argument.
     */
    public BusinessCarTimeDialog(Context context, Long nowAfter) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Any day after the first gets full 0–23 and 0–59 ranges before the values are turned into
     * indexes. On the first day the limited adapters stay, and getNumIndex maps values below their
     * start to index 0.
     */
    public void setSelect(int day, int hour, int minute) {
        date.setCurrentItem(day);
        if (date.getCurrentItem() != 0) {
            setTimeAdapter(this.hour, 0, 23);
            setTimeAdapter(this.minute, 0, 59);
        }
        this.hour.setCurrentItem(getNumIndex(hour, (ArrayWheelAdapter) this.hour.getAdapter()));
        this.minute.setCurrentItem(getNumIndex(minute, (ArrayWheelAdapter) this.minute.getAdapter()));
    }

    /**
     * Finds the day by equal text in dayList; if nothing matches, the day wheel keeps its current
     * item.
     */
    public void setSelect(String day, int hour, int minute) {
        for (int i = 0; i < dayList.size(); i++) {
            if(dayList.get(i).equals(day)){
                date.setCurrentItem(i);
                break;
            }
        }
        if (date.getCurrentItem() != 0) {
            setTimeAdapter(this.hour, 0, 23);
            setTimeAdapter(this.minute, 0, 59);
        }
        this.hour.setCurrentItem(getNumIndex(hour, (ArrayWheelAdapter) this.hour.getAdapter()));
        this.minute.setCurrentItem(getNumIndex(minute, (ArrayWheelAdapter) this.minute.getAdapter()));
    }

    /**
     * Subtracts the adapter's first entry, after dropping one leading zero, from the value. With
     * items starting at "07", value 9 gives 2 and value 5 gives 0.
     */
    private int getNumIndex(int value, ArrayWheelAdapter<String> adapter) {
        String minuteStr = (String) adapter.getItem(0);
        String index = minuteStr.startsWith("0") ? minuteStr.substring(1) : minuteStr;
        int num = value - Integer.parseInt(index);
        if (num < 0) {
            num = 0;
        }
        return num;
    }

    /**
     * 设置相应的adapter
     */
    private ArrayWheelAdapter setTimeAdapter(WheelView timePickerView, int start, int end) {
        // Fills the inclusive range start..end as two-digit strings, so 5..7 becomes "05", "06",
        // "07". The adapter is set on the wheel and also returned.
        List<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add(String.valueOf(i));
            }
        }
        ArrayWheelAdapter top = new ArrayWheelAdapter(list);
        timePickerView.setAdapter(top);
        return top;
    }

    /**
     * Creates the dialog and looks up every view, so it must come before show, setSelect, ok or
     * cancel. The hour and minute wheels start at the hour and minute of now plus nowAfter, to
     * match the first day. At 14:50 with a 30-minute nowAfter, hours run 15..23 and minutes
     * 20..59.
     */
    public BusinessCarTimeDialog build(boolean is_10, List<String> dayList, long nowAfter, int dayAfter) {
        this.nowAfter = nowAfter;
        this.dayList = dayList;
        this.dayAfter = dayAfter;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_use_car_time, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 不让dialog消失
        dialog.setCancelable(false);
        dialog.setContentView(view);
        if (dialog.getWindow() != null)
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_ok = view.findViewById(R.id.btn_ok);
        date = view.findViewById(R.id.date);
        text_title = view.findViewById(R.id.text_title);

        date.setCyclic(false);
        hour = view.findViewById(R.id.hour);
        hour.setLabel("点");
        hour.setCyclic(false);
        minute = view.findViewById(R.id.minute);
        this.is_10 = is_10;
        minute.setLabel("分");
        minute.setCyclic(false);
        ViewGroup rl_lay_bg = view.findViewById(R.id.rl_lay_bg);
        // Sets the content root to full screen width so the bottom-anchored dialog spans the
        // display.
        rl_lay_bg.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(dayList);
        date.setAdapter(arrayWheelAdapter);
        Calendar timeDelay = setTimeDelay();
        int   localHour =timeDelay.get(Calendar.HOUR_OF_DAY);
        int   localMinute = timeDelay.get(Calendar.MINUTE);
        if (is_10) {
            setTimeAdapter(hour, localHour, 23);
            hour.setCurrentItem(0);
            setTimeAdapter(minute, localMinute, 59);
        } else {
            setTimeAdapter(hour, localHour, 23);
            hour.setCurrentItem(0);
            setTimeAdapter(minute, localMinute, 59);
            minute.setCurrentItem(0);
        }
        // Changing the day rebuilds both time wheels.
        date.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                resetScrollDay(index);
            }
        });
        hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The hour text is parsed and turned back into an offset, so resetScrollMinute
                // gets 0 exactly when the first listed hour is chosen.
                int hourTemp = Integer.valueOf(hour.getAdapter().getItem(hour.getCurrentItem())
                        .toString());
                if (hour.getAdapter() instanceof ArrayWheelAdapter) {
                    resetScrollMinute(date.getCurrentItem(), getNumIndex(hourTemp, (ArrayWheelAdapter) hour.getAdapter()));
                } else if (hour.getAdapter() instanceof ArrayWheelAdapter) {
                    resetScrollMinute(date.getCurrentItem(), getNumIndex(hourTemp, (ArrayWheelAdapter) hour.getAdapter()));
                } else {
                    resetScrollMinute(date.getCurrentItem(), index);
                }
            }
        });
        return this;
    }

    //根据时间预设
    private Calendar setTimeDelay() {
        // Recomputed on every call, so the earliest allowed time moves forward while the dialog
        // stays open.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        long myTime = (date.getTime() + nowAfter);
        date.setTime(myTime);
        calendar.setTime(date);
        return calendar;
    }

    /**
     * On the first day both wheels restart at the earliest allowed hour and minute and select
     * their first item. On any later day they span the whole day, and the selection moves to that
     * same clock time; for example, 15:20 stays 15:20 on the next day.
     */
    private void resetScrollDay(int dayIndex) {
        Calendar calendar = setTimeDelay();
        int localHour = calendar.get(Calendar.HOUR_OF_DAY);
        int localMinute = calendar.get(Calendar.MINUTE);
        if (dayIndex == 0) {
            if (is_10) {
                setTimeAdapter(hour, localHour, 23);
                hour.setCurrentItem(0);
                setTimeAdapter(minute, localMinute, 59);
                minute.setCurrentItem(0);
            } else {
                setTimeAdapter(hour, localHour, 23);
                hour.setCurrentItem(0);
                setTimeAdapter(minute, localMinute, 59);
                minute.setCurrentItem(0);
            }
        } else {
            if (is_10) {
                setTimeAdapter(hour, 0, 23);
                setTimeAdapter(minute, 0, 59);
                hour.setCurrentItem(getNumIndex(localHour, (ArrayWheelAdapter) hour.getAdapter()));
                minute.setCurrentItem(getNumIndex(localMinute, (ArrayWheelAdapter) minute.getAdapter()));
            } else {
                setTimeAdapter(hour, 0, 23);
                setTimeAdapter(minute, 0, 59);
                hour.setCurrentItem(getNumIndex(localHour, (ArrayWheelAdapter) hour.getAdapter()));
                minute.setCurrentItem(getNumIndex(localMinute, (ArrayWheelAdapter) minute.getAdapter()));
            }
        }
    }

    /**
     * Only the minute wheel changes. It starts at the earliest allowed minute only when both the
     * first day and the first hour are selected, and its selection is reset to the first item only
     * in that case. Otherwise it spans 0..59.
     */
    private void resetScrollMinute(int dayIndex, int hourIndex) {
        Calendar calendar = setTimeDelay();
        int localMinute = calendar.get(Calendar.MINUTE);
        if (dayIndex == 0) {
            if (hourIndex == 0) {
                if (is_10) {
                    setTimeAdapter(minute, localMinute, 59);
                } else {
                    setTimeAdapter(minute, localMinute, 59);
                }
                minute.setCurrentItem(0);
            } else {
                if (is_10) {
                    setTimeAdapter(minute, 0, 59);
                } else {
                    setTimeAdapter(minute, 0, 59);
                }
            }
        } else {
            if (is_10) {
                setTimeAdapter(minute, 0, 59);
            } else {
                setTimeAdapter(minute, 0, 59);
            }
        }
    }

    /**
     * 确定按钮
     */
    public BusinessCarTimeDialog ok(final View.OnClickListener listener) {
        // The chosen time in milliseconds goes on the clicked view's tag before the listener runs,
        // so the listener can read it with getTag. A time that is too early shows a toast and
        // keeps the dialog open.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBefore()) {
                    v.setTag(getTime());
                    listener.onClick(v);
                    dialog.dismiss();
                } else {
                    ToastHelper.showToast("预约时间应晚于当前时间10分钟后");
                }
            }
        });
        return this;
    }

    /**
     * 取消按钮
     */
    public BusinessCarTimeDialog cancel(final View.OnClickListener listener) {
        // Dismisses first and then calls the listener.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消显示dialog
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * 展示当前dialog
     **/
    public void show() {
        // Does nothing before build, since dialog is still null then.
        if (dialog != null && context != null) {
            dialog.show();
        }
    }

    /**
     * 消失当前dialog
     **/
    public void dismiss() {
        if (dialog != null && context != null) {
            dialog.dismiss();
        }
    }

    /**
     * These return wheel indexes, not values; on the first day, index 0 is the earliest allowed
     * hour or minute, not 0.
     */
    public int getCurrentItemHour() {
        return hour.getCurrentItem();
    }

    public int getCurrentItemDay() {
        return date.getCurrentItem();
    }

    public int getCurrentItemMin() {
        return minute.getCurrentItem();
    }

    /**
     * Starts from the current date and time, replaces the hour and minute with the wheel texts and
     * the seconds with 0, then adds days. Both numbered cases equal the default sum of dayAfter
     * plus the index. Calendar normalizes an overflowing day of month, so day 31 plus 1 moves into
     * the next month.
     */
    public long getTime() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour.getAdapter().getItem(hour.getCurrentItem()).toString()));
        day.set(Calendar.MINUTE, Integer.valueOf(minute.getAdapter().getItem(minute.getCurrentItem()).toString()));
        day.set(Calendar.SECOND, 0);
         switch (date.getCurrentItem()) {
            case 0:
                day.set(Calendar.DATE, day.get(Calendar.DATE) + dayAfter);
                break;
            case 1:
                day.set(Calendar.DATE, day.get(Calendar.DATE) + dayAfter+1);
                break;
            default:
                day.set(Calendar.DATE, day.get(Calendar.DATE) +dayAfter+ date.getCurrentItem());
                break;
        }
         return day.getTimeInMillis();
    }

    /**
     * The month and day use the pattern MM月dd日 for today plus dayAfter plus the wheel index. After
     * them come a space, the hour unpadded and the minute padded, so hour 9 and minute 5 append "
     * 9:05". The same date with the chosen hour and minute is kept in val for getTs.
     */
    public String getTimeString() {
        String time;
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        day.setTime(new Date());
        switch (date.getCurrentItem()) {
            case 0:
                day.set(Calendar.DATE, day.get(Calendar.DATE) + dayAfter);
                time = format.format(day.getTimeInMillis());
                break;
            case 1:
                day.set(Calendar.DATE, day.get(Calendar.DATE) + dayAfter+1);
                time = format.format(day.getTimeInMillis());
                break;
            default:
                day.set(Calendar.DATE, day.get(Calendar.DATE) +dayAfter+ date.getCurrentItem());
                time = format.format(day.getTimeInMillis());
                break;
        }
        // val shares this Calendar, so its seconds and milliseconds stay those of the current
        // time.
        val =day;
        int min = Integer.valueOf(minute.getAdapter().getItem(minute.getCurrentItem()).toString());
        val.set(Calendar.MINUTE, min);
        String minStr = (min < 10 ? ":0" + min : ":" + min);
        int hour = Integer.valueOf(this.hour.getAdapter().getItem(this.hour.getCurrentItem()).toString());
        val.set(Calendar.HOUR_OF_DAY, hour);
        time += (" " + hour + minStr);
        return time;
    }
    public long getTs(){
        return  val.getTimeInMillis();
    }

    /**
     * dif is the selected time minus now, minus 10 minutes. A selection 9 minutes from now
     * gives -1 minute and returns true. A selection 15 minutes from now gives +5 minutes and
     * returns false. Any exception leaves dif at 0, which returns false.
     */
    public boolean isBefore() {
        long dif = 0;
        try {
            dif = (getTime() - System.currentTimeMillis() - 10 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dif < 0;
    }
    /**
     * 设置title
     **/
    public void setTitle(String title) {
        // Needs build first, since text_title is looked up there.
        text_title.setText(title);
    }

    public boolean isSelectNow() {
        // True only when dayAfter is 0 and every wheel is on its first item; right after build,
        // that is the earliest allowed time on the first day.
        return dayAfter==0&& date.getCurrentItem() == 0 && hour.getCurrentItem() == 0 && minute.getCurrentItem() == 0;
    }
}
