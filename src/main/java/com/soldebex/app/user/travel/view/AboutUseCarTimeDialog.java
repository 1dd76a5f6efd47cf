/*
 * Shows a bottom dialog for picking a car booking time on three wheels: day (today, tomorrow, the
 * day after), hour and minute. build must be called first: it inflates the view, fills the wheels
 * and wires their listeners, and ok, cancel, show, setTitle and the time readers all use the views
 * it sets. For today the wheels start at now plus 15 minutes. Choosing another day or hour reloads
 * the lower wheels through resetScrollDay and resetScrollMinute. Pressing OK accepts only a time
 * at least 10 minutes after now, then hands it over in milliseconds as the tag of the clicked
 * view.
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

public class AboutUseCarTimeDialog {


    private Context context;
    private Dialog dialog;
    /**
     * Filled from the default display; build uses its width to stretch the dialog content across
     * the screen.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Set by build; the reset methods branch on it.
     */
    private boolean is_10 = false;

    protected AppCompatTextView btn_cancel, btn_ok;

    protected com.contrarywind.view.WheelView date, hour, minute;
    private AppCompatTextView text_title;

    public AboutUseCarTimeDialog(Context context) {
        this.context = context;
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (null != windowManager) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    public AboutUseCarTimeDialog(Context context, Long time) {
        this.context = context;

        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (null != windowManager) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }

    }


    public AboutUseCarTimeDialog build(boolean is_10) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_use_car_time, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Not cancelable, so back presses and outside touches do not close it; only the button
        // handlers or dismiss() do.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }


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



        LinearLayout linearLayout = view.findViewById(R.id.lay_bg);
        // Sets the content to the full screen width in pixels, with its height wrapping the
        // content.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The order is fixed: date wheel positions 0, 1 and 2 mean today, tomorrow and the day
        // after, and getTime and getTimeString rely on it.
        List<String> list = new ArrayList<>();
        list.add("今天");
        list.add("明天");
        list.add("后天");
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(list);

        date.setAdapter(arrayWheelAdapter);

        // Today's wheels begin at the earliest bookable time; at 13:50 that is 14:05, so the hours
        // are built from 14 and the minutes from 5.
        Calendar calendar = setTimeDelay();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        if (this.is_10) {
            hour.setAdapter(new NewNumericWheelAdapter(hours, 23));
            hour.setCurrentItem(0);
            minute.setAdapter(new NewNumericWheelAdapter(minutes, 59));
        } else {
            hour.setAdapter(new NewNumericWheelAdapter(hours, 23));
            hour.setCurrentItem(0);
            minute.setAdapter(new NewNumericWheelAdapter(minutes, 59));
            minute.setCurrentItem(0);
        }
        // Changing the day reloads the hour and minute wheels.
        date.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                resetScrollDay(index);
            }
        });

        hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the selected hour value rather than the wheel position and converts it
                // back to its index in the adapter; resetScrollMinute compares that index with 0
                // to detect the earliest hour of today.
                int hourNum = Integer.valueOf(hour.getAdapter().getItem(hour.getCurrentItem()).toString());
                if (hour.getAdapter() instanceof NewNumericWheelAdapter) {
                    resetScrollMinute(date.getCurrentItem(), ((NewNumericWheelAdapter) hour.getAdapter()).getNumIndex(hourNum));
                } else if (hour.getAdapter() instanceof NewNumericWheelAdapter) {
                    resetScrollMinute(date.getCurrentItem(), ((NewNumericWheelAdapter) hour.getAdapter()).getNumIndex(hourNum));
                } else {
                    resetScrollMinute(date.getCurrentItem(), index);
                }
            }
        });

        return this;
    }


    private Calendar setTimeDelay() {
        Calendar calendar = Calendar.getInstance();
        // 15 minutes in milliseconds, added to now. Example: 23:50 gives 00:05, so today's hour
        // wheel then starts at 0.
        long delay_10 = 15 * 60 * 1000;
        calendar.setTime(new Date(new Date().getTime() + delay_10));
        return calendar;
    }


    private void resetScrollDay(int index) {
        Calendar calendar = setTimeDelay();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        // Today limits the wheels to the earliest time; other days build the wheels from 0 to 23
        // and 0 to 59 and preselect the earliest hour and minute.
        if (index == 0) {
            if (is_10) {
                hour.setAdapter(new NewNumericWheelAdapter(hours, 23));
                hour.setCurrentItem(0);
                minute.setAdapter(new NewNumericWheelAdapter(minutes, 59));

            } else {
                hour.setAdapter(new NewNumericWheelAdapter(hours, 23));
                hour.setCurrentItem(0);
                minute.setAdapter(new NewNumericWheelAdapter(minutes, 59));
                minute.setCurrentItem(0);
            }
        } else {
            if (is_10) {
                NewNumericWheelAdapter hourAdapter = new NewNumericWheelAdapter(0, 23);
                hour.setAdapter(hourAdapter);
                NewNumericWheelAdapter minuteAdapter = new NewNumericWheelAdapter(0, 59);
                minute.setAdapter(minuteAdapter);

                hour.setCurrentItem(hourAdapter.getNumIndex(hours));
                minute.setCurrentItem(minuteAdapter.getNumIndex(minutes));
            } else {
                NewNumericWheelAdapter hourAdapter = new NewNumericWheelAdapter(0, 23);
                NewNumericWheelAdapter minuteAdapter = new NewNumericWheelAdapter(0, 59);
                hour.setAdapter(hourAdapter);
                hour.setCurrentItem(hourAdapter.getNumIndex(hours));
                minute.setAdapter(minuteAdapter);
                minute.setCurrentItem(minuteAdapter.getNumIndex(minutes));
            }
        }
    }

    private void resetScrollMinute(int index, int hour_index) {
        Calendar calendar = setTimeDelay();
        int minutes = calendar.get(Calendar.MINUTE);
        // index is the day position and hour_index the hour position; only the first hour of today
        // builds the minutes from the earliest minute.
        if (index == 0) {
            if (hour_index == 0) {
                if (is_10) {
                    int temp = minutes / 10;
                    minute.setAdapter(new NewNumericWheelAdapter(minutes, 59));
                } else {
                    minute.setAdapter(new NewNumericWheelAdapter(minutes, 59));
                    minute.setCurrentItem(0);
                }
            } else {
                if (is_10) {
                    minute.setAdapter(new NewNumericWheelAdapter(0, 59));
                    // Preselects the position equal to the earliest minute value.
                    minute.setCurrentItem(minutes);
                } else {
                    minute.setAdapter(new NewNumericWheelAdapter(0, 59));
                    minute.setCurrentItem(minutes);
                }
            }
        } else {
            if (is_10) {
                minute.setAdapter(new NewNumericWheelAdapter(0, 59));
                minute.setCurrentItem(minutes);
            } else {
                minute.setAdapter(new NewNumericWheelAdapter(0, 59));
                minute.setCurrentItem(minutes);
            }
        }
    }

    public AboutUseCarTimeDialog ok(final View.OnClickListener listener) {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isBefore returns true for a time less than 10 minutes ahead; the toast is then
                // shown and the dialog stays open.
                if (!isBefore()) {
                    // The time reaches the caller as a boxed long on the view's tag, and the
                    // listener runs before the dismiss.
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

    public AboutUseCarTimeDialog cancel(final View.OnClickListener listener) {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls the listener.
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }


    public void show() {
        // Does nothing until build has created the dialog.
        if (null != dialog && context != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog && context != null) {
            dialog.dismiss();
        }
    }

    public long getTime() {
        Calendar calendar = Calendar.getInstance();
        // Hour and minute come from the displayed values, not from the wheel positions; seconds
        // are set to zero, while milliseconds keep the current value.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour.getAdapter().getItem(hour.getCurrentItem()).toString()));
        calendar.set(Calendar.MINUTE, Integer.valueOf(minute.getAdapter().getItem(minute.getCurrentItem()).toString()));
        calendar.set(Calendar.SECOND, 0);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        switch (date.getCurrentItem()) {
            case 0:
                // Today keeps the current date; for 1 and 2, Calendar's lenient default rolls past
                // the month end, so day 31 plus 1 becomes the 1st of the next month.
                calendar.set(Calendar.DATE, day);
                break;
            case 1:
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
                break;
            case 2:
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 2);
                break;
        }


        return calendar.getTimeInMillis();
    }

    public String getTimeString() {
        // Builds the month and day, the day word, then the hour unpadded and the minute padded to
        // two digits, so hour 9 and minute 5 end in "9:05".
        String resultTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        switch (date.getCurrentItem()) {
            case 0:
                resultTime = sdf.format(calendar.getTimeInMillis()) + " 今天 ";
                break;
            case 1:
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
                resultTime = sdf.format(calendar.getTimeInMillis()) + " 明天 ";
                break;
            case 2:
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 2);
                resultTime = sdf.format(calendar.getTimeInMillis()) + " 后天 ";
                break;
        }

        int miu = Integer.valueOf(minute.getAdapter().getItem(minute.getCurrentItem()).toString());
        int hour_ = Integer.valueOf(hour.getAdapter().getItem(hour.getCurrentItem()).toString());
        String miuStr;
        if (miu < 10) {
            miuStr = ":0" + miu;
        } else {
            miuStr = ":" + miu;
        }

        resultTime += (hour_ + miuStr);
        return resultTime;
    }

    /**
     * Returns true when the selected time is less than 10 minutes after now. For example,
     * choosing 14:05 at 14:00 gives r = 5 - 10 = -5 minutes, which is true. If getTime throws,
     * leave stays 0 and the time is accepted.
     */
    public boolean isBefore() {
        long leave = 0l;
        try {
            long a = getTime();
            long b = System.currentTimeMillis();
            long r = (a - b - 10 * 60 * 1000);
            leave = r;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return leave < 0;
    }

    public void setTitle(String title) {
        // Needs build to have set text_title first.
        text_title.setText(title);
    }
}
