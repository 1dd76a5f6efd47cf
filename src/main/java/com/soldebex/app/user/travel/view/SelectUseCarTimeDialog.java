/*
 * Builds a bottom dialog with three wheels (day, hour, minute) for picking a car-booking time up
 * to the day after tomorrow, and checks the pick on confirm. Callers construct it, call build to
 * inflate the layout and set up the wheels, then optionally call ok and setTitle, then show; ok
 * and setTitle use views that build creates, and show does nothing until build has run. Changing
 * the day wheel rebuilds the hour and minute ranges through resetScrollDay, and changing the hour
 * rebuilds the minute range through resetScrollMinute, so today's first hour limits the minutes on
 * offer. getTime turns the three wheel positions into epoch milliseconds, which the confirm
 * handler checks against now or against the optional flight departure time.
 */
package com.soldebex.app.user.travel.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.soldebex.app.user.R;
import com.soldebex.app.user.travel.adapter.NewNumericWheelAdapter;
import com.soldebex.app.user.util.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectUseCarTimeDialog {

    /**
     * The day wheel holds three entries, so its index 0, 1 or 2 means today, tomorrow or the day
     * after; getTime and getTimeString add that many days.
     */
    protected com.contrarywind.view.WheelView date, hour, minute;
    protected AppCompatTextView btn_cancel, btn_ok;
    private Dialog dialog;
    private Context context;
    /**
     * Filled once in the constructor; build uses widthPixels to stretch the dialog content to the
     * full screen width.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Flight departure in epoch milliseconds, compared directly with System.currentTimeMillis and
     * getTime. Null means there is no flight limit, so ok applies the ten-minute rule instead.
     */
    private Long planeStartTime;
    /**
     * Selects the ten-minute wheel behaviour; build sets it, and the reset methods read it again
     * whenever a wheel changes.
     */
    private boolean is_10 = false;
    private AppCompatTextView text_title;

    public SelectUseCarTimeDialog(Context context) {
        this.context = context;
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        displayMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    /**
     * Same as the single-argument constructor, but also keeps the flight departure time that ok
     * and getTimeString check against.
     */
    public SelectUseCarTimeDialog(Context context,Long planeStartTime) {
        this.context = context;
        this.planeStartTime =planeStartTime;
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        displayMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }

    }

    /**
     * Must run before ok, setTitle, getTime or getTimeString, because those use the views and
     * dialog created here; it returns this so calls can be chained.
     */
    public SelectUseCarTimeDialog build(boolean is_10) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_use_car_time, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        btn_cancel = (AppCompatTextView) view.findViewById(R.id.btn_cancel);
        btn_ok = (AppCompatTextView) view.findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        date = (com.contrarywind.view.WheelView) view.findViewById(R.id.date);
        text_title=view.findViewById(R.id.text_title);
        date.setCyclic(false);
        hour = (com.contrarywind.view.WheelView) view.findViewById(R.id.hour);
        hour.setLabel("点");
        hour.setCyclic(false);
        minute = (com.contrarywind.view.WheelView) view.findViewById(R.id.minute);
        this.is_10 = is_10;
        minute.setLabel("分");
        minute.setCyclic(false);
        LinearLayout lay_bg = (LinearLayout) view.findViewById(R.id.lay_bg);
        // Uses the full screen width in pixels so the bottom-aligned dialog spans the display
        // instead of wrapping its content.
        lay_bg.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<String> list = new ArrayList<>();
        list.add("今天");
        list.add("明天");
        list.add("后天");
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(list);
        date.setAdapter(adapter);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The first ranges come from the clock at build time, so today's wheels never start before
        // the current hour and minute.
        int _hour = calendar.get(Calendar.HOUR_OF_DAY);
        int _minute = calendar.get(Calendar.MINUTE);

        if (this.is_10) {
            if (_minute % 10 != 0) {
                // In ten-minute mode, minutes 58 and 59 make the hour wheel start at the next
                // hour. For example, at 14:58 it offers 15 to 23, while at 14:37 it still offers
                // 14 to 23. At 14:50 the minute is a multiple of ten, so the current hour is kept.
                if ((_minute + 1) < 59) {
                    hour.setAdapter(new NewNumericWheelAdapter(_hour, 23));
                    hour.setCurrentItem(0);
                } else {
                    hour.setAdapter(new NewNumericWheelAdapter(_hour + 1, 23));
                    hour.setCurrentItem(0);
                }
            } else {
                hour.setAdapter(new NewNumericWheelAdapter(_hour, 23));
                hour.setCurrentItem(0);
            }
            minute.setAdapter(new NewNumericWheelAdapter(_minute, 59));
        } else {
            hour.setAdapter(new NewNumericWheelAdapter(_hour, 23));
            hour.setCurrentItem(0);
            minute.setAdapter(new NewNumericWheelAdapter(_minute, 59));
            minute.setCurrentItem(0);
        }

        // Changing the day resets both time wheels, because only today is limited to times after
        // now.
        date.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                resetScrollDay(index);
            }
        });

        hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the selected hour value rather than its position, since the hour wheel may
                // start at the current hour. The value is passed through the adapter's getNumIndex
                // before it reaches resetScrollMinute.
                int current_hour = Integer.valueOf((hour.getAdapter().getItem(hour.getCurrentItem())).toString());
                if (hour.getAdapter() instanceof
                        NewNumericWheelAdapter) {
                    resetScrollMinute(date.getCurrentItem(), ((NewNumericWheelAdapter) hour.getAdapter()).getNumIndex(current_hour));
                } else if (hour.getAdapter() instanceof
                        NewNumericWheelAdapter) {
                    resetScrollMinute(date.getCurrentItem(), ((NewNumericWheelAdapter) hour.getAdapter()).getNumIndex(current_hour));
                } else {
                    resetScrollMinute(date.getCurrentItem(), index);
                }
            }
        });
        return this;
    }

    /**
     * index is the day wheel position. For today the ranges start from now: in ten-minute mode the
     * minute wheel starts one minute after now, so at 14:30 it offers 31 to 59. At 14:58 the next
     * minute, 59, is not below 59, so the minutes start at 0 and the hour wheel moves to 15. For
     * later days both wheels cover their whole range and are set to the current hour and minute.
     */
    private void resetScrollDay(int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int _hour = calendar.get(Calendar.HOUR_OF_DAY);
        int _minute = calendar.get(Calendar.MINUTE);
        if (index == 0) {
            if (is_10) {
                if (_minute == 0) {
                    hour.setAdapter(new NewNumericWheelAdapter(_hour, 23));
                    hour.setCurrentItem(0);
                } else {
                    if ((_minute + 1) < 59) {
                        hour.setAdapter(new NewNumericWheelAdapter(_hour, 23));
                        hour.setCurrentItem(0);
                    } else {
                        hour.setAdapter(new NewNumericWheelAdapter(_hour + 1, 23));
                        hour.setCurrentItem(0);
                    }
                }
                _minute++;
                minute.setAdapter(new NewNumericWheelAdapter(_minute < 59 ? _minute : 0, 59));
            } else {
                hour.setAdapter(new NewNumericWheelAdapter(_hour, 23));
                hour.setCurrentItem(0);
                minute.setAdapter(new NewNumericWheelAdapter(_minute, 59));
                minute.setCurrentItem(0);
            }
        } else {
            if (is_10) {
                NewNumericWheelAdapter hourAdapter = new NewNumericWheelAdapter(0, 23);
                hour.setAdapter(hourAdapter);
                NewNumericWheelAdapter minuteAdapter = new NewNumericWheelAdapter(0, 59);
                minute.setAdapter(minuteAdapter);
                int begin_hour_index = hourAdapter.getNumIndex(_hour);
                int begin_minute_index = minuteAdapter.getNumIndex(_minute);
                hour.setCurrentItem(begin_hour_index);
                minute.setCurrentItem(begin_minute_index);
            } else {
                NewNumericWheelAdapter hourAdapter = new NewNumericWheelAdapter(0, 23);
                NewNumericWheelAdapter minuteAdapter = new NewNumericWheelAdapter(0, 59);
                hour.setAdapter(hourAdapter);
                int begin_hour_index = hourAdapter.getNumIndex(_hour);
                hour.setCurrentItem(begin_hour_index);
                minute.setAdapter(minuteAdapter);
                int begin_minute_index = minuteAdapter.getNumIndex(_minute);
                minute.setCurrentItem(begin_minute_index);
            }
        }
    }

    /**
     * indexDate is the day wheel position and index is the position of the selected hour. Only
     * today with the first hour selected gets a limited minute range; every other combination
     * shows 0 to 59 and selects position _minute.
     */
    private void resetScrollMinute(int indexDate, int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int _minute = calendar.get(Calendar.MINUTE);
        if (indexDate == 0) {
            if (index == 0) {
                if (is_10) {
                    // This starts at the next ten minutes. For example, at minute 37 the wheel
                    // starts at 40. From minute 50 the start wraps to 0.
                    int i = _minute / 10;
                    i++;
                    minute.setAdapter(new NewNumericWheelAdapter(i * 10 < 59 ? i * 10 : 0, 59));
                } else {
                    minute.setAdapter(new NewNumericWheelAdapter(_minute, 59));
                    minute.setCurrentItem(0);
                }
            } else {
                if (is_10) {
                    minute.setAdapter(new NewNumericWheelAdapter(0, 59));
                    minute.setCurrentItem(_minute);
                } else {
                    minute.setAdapter(new NewNumericWheelAdapter(0, 59));
                    minute.setCurrentItem(_minute);
                }
            }
        } else {
            if (is_10) {
                minute.setAdapter(new NewNumericWheelAdapter(0, 59));
                minute.setCurrentItem(_minute);
            } else {
                minute.setAdapter(new NewNumericWheelAdapter(0, 59));
                minute.setCurrentItem(_minute);
            }
        }
    }


    /**
     * Must be called after build, which creates btn_ok. With a flight time set, a flight that has
     * already left shows a toast and closes the dialog without calling listener, and a pick later
     * than departure shows a toast and leaves the dialog open. Without a flight time, a pick less
     * than ten minutes ahead is refused in the same way. An accepted pick is stored on the clicked
     * view, then listener runs and the dialog closes.
     */
    public SelectUseCarTimeDialog ok(final View.OnClickListener listener) {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planeStartTime!=null){
                    if (isBeforePaneStart()){
                        ToastHelper.showToast("航班已起飞");
                        dialog.dismiss();
                    }else {
                        if (isPaneStart()){
                            ToastHelper.showToast("预约时间应不得晚于航班起飞时间");
                        }else {
                            // The epoch-millisecond time is set as the view's tag before
                            // listener.onClick, so the listener can read it with v.getTag().
                            v.setTag(getTime());
                            listener.onClick(v);
                            dialog.dismiss();
                        }
                    }
                }else {
                    if (isBefore()) {
                        ToastHelper.showToast("预约时间应晚于当前时间10分钟后");
                    } else {
                        v.setTag(getTime());
                        listener.onClick(v);
                        dialog.dismiss();
                    }
                }

            }
        });
        return this;
    }


    public void show() {
        if (null != dialog && context != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog && context != null) {
            dialog.dismiss();
        }
    }

    /**
     * Starts from the current instant, overwrites hour, minute and second with the wheel values,
     * then adds the day offset. Calendar is lenient by default, so a date past the end of the
     * month rolls over; picking tomorrow on 31 January gives 1 February.
     */
    public long getTime() {
        Calendar calendar = Calendar.getInstance();
        int current_hour = Integer.valueOf((hour.getAdapter().getItem(hour.getCurrentItem())).toString());
        int current_minute = Integer.valueOf((minute.getAdapter().getItem(minute.getCurrentItem())).toString());
        calendar.set(Calendar.HOUR_OF_DAY, current_hour);
        calendar.set(Calendar.MINUTE, current_minute);
        calendar.set(Calendar.SECOND, 0);
        Calendar current = Calendar.getInstance();
        int currentDay = current.get(Calendar.DATE);
        switch (date.getCurrentItem()) {
            case 0:
                calendar.set(Calendar.DATE, currentDay);
                break;
            case 1:
                int tomorrowDate = calendar.get(Calendar.DATE);
                calendar.set(Calendar.DATE, tomorrowDate + 1);
                break;
            case 2:
                int afterTomorrowDate = calendar.get(Calendar.DATE);
                calendar.set(Calendar.DATE, afterTomorrowDate + 2);
                break;
        }
        return calendar.getTimeInMillis();
    }


    /**
     * Builds a label such as "03月05日 今天 9:05": month and day, the day word, the hour without
     * padding, and the minute padded to two digits. When a flight time is set and has already
     * passed, it returns a fixed apology message instead.
     */
    public String getTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String dateText = "";
        switch (date.getCurrentItem()) {
            case 0:
                dateText = sdf.format(calendar.getTimeInMillis()) + " 今天 ";
                break;
            case 1:
                int tomorrowDate = calendar.get(Calendar.DATE);
                calendar.set(Calendar.DATE, tomorrowDate + 1);
                dateText = sdf.format(calendar.getTimeInMillis()) + " 明天 ";
                break;
            case 2:
                int afterTomorrowDate = calendar.get(Calendar.DATE);
                calendar.set(Calendar.DATE, afterTomorrowDate + 2);
                dateText = sdf.format(calendar.getTimeInMillis()) + " 后天 ";
                break;
        }
        int current_minute = Integer.valueOf((minute.getAdapter().getItem(minute.getCurrentItem())).toString());
        String minuteText = current_minute < 10 ? (":0" + current_minute) : (":" + current_minute);
        int current_hour = Integer.valueOf((hour.getAdapter().getItem(hour.getCurrentItem())).toString());
        if (planeStartTime!=null){
            if (isBeforePaneStart()){
                return "抱歉，航班已起飞，无法预约";
            }else {
                return dateText+current_hour+minuteText;
            }
        }else {
            return dateText+current_hour+minuteText;
        }
    }

    public boolean isBefore() {
        long startTime = 0;
        try {
            // Returns true when the chosen time is earlier than now plus 10 minutes, counted in
            // whole minutes as the wheels offer them. If getTime throws, startTime stays 0 and
            // this returns false.
            startTime = getTime() / 60000 - System.currentTimeMillis() / 60000 - 10;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime < 0;
    }
    /**
     * True when the picked time is later than planeStartTime. A planeStartTime of 0 leaves
     * startTime at 0, so the result is false.
     */
    public boolean isPaneStart(){
        long startTime = 0;
        try {
            if (planeStartTime != 0) {
                startTime =  planeStartTime- getTime() ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime < 0;
    }
    /**
     * True when planeStartTime lies before now, meaning the flight has already left; 0 counts as
     * not set and gives false.
     */
    public boolean isBeforePaneStart(){
        long startTime = 0;
        try {
            if (planeStartTime != 0) {
                startTime =  planeStartTime- System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime < 0;
    }

    /**
     * Needs build to have run, since text_title is found there.
     */
    public void setTitle(String text){
        text_title.setText(text);
    }

}
