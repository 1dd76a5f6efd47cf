/*
 * Builds a bottom-anchored dialog with year, month and day picker columns, fills them from today's
 * date and an optional preset date, and returns the chosen date as text. setNianYueRi must come
 * before builder() for a preset to count. setTitle, selectCancel, selectDone and show need
 * builder() to have created the views and the Dialog. Picking a year rebuilds the month column,
 * and picking a month rebuilds the day column.
 */
package com.brisalor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisalor.user.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyDataPickerViewDialog {

    private Context context;
    private Display display;
    /**
     * Static so the static TimeCount can read them; each builder() call overwrites them, so
     * TimeCount reads the pickers of whichever dialog was built last.
     */
    private static MyAnotherPickerView pv_year, pv_month, pv_day;
    private static StringBuilder builder;
    private AppCompatTextView tv_year, tv_month, tv_day;
    /**
     * Today's year, month (1-12) and day, captured in builder(); the listeners compare picks
     * against them to leave out dates before today.
     */
    private int nian, yue, ri;
    /**
     * Preset year, month and day from setNianYueRi; a year of 0 means no preset.
     */
    private int n;
    private int y;
    private int r;
    private AppCompatTextView tv_dataset_title;
    private AppCompatTextView tv_dataset_cancel;
    private AppCompatTextView tv_dataset_done;
    private Dialog dialog;

    /**
     * Keeps the default display so builder() can size the picker row to the full screen width.
     */
    public MyDataPickerViewDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before builder(), which reads these values; passing 0 as the year turns the
     * preset off.
     */
    public void setNianYueRi(int n, int y, int r) {
        this.n = n;
        this.y = y;
        this.r = r;
    }

    /**
     * Inflates the layout, creates the Dialog and fills the three columns, then returns this for
     * chaining. Calling it again replaces the views and the Dialog.
     */
    public MyDataPickerViewDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.vacation_data_dialog, null);
        // 获取自定义Dialog布局中的控件
        LinearLayout ll_vacation_data_picker = view.findViewById(R.id.ll_vacation_data_picker);
        pv_year = view.findViewById(R.id.pv_year);
        pv_month = view.findViewById(R.id.pv_month);
        pv_day = view.findViewById(R.id.pv_day);
        tv_year = view.findViewById(R.id.tv_year);
        tv_month = view.findViewById(R.id.tv_month);
        tv_day = view.findViewById(R.id.tv_day);
        tv_dataset_title = view.findViewById(R.id.tv_dataset_title);
        tv_dataset_cancel = view.findViewById(R.id.tv_dataset_cancel);
        tv_dataset_done = view.findViewById(R.id.tv_dataset_done);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 获取Dialog窗口
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setWindowAnimations(R.style.alert_anim_style);// 设置窗口弹出动画
        // 设置窗口的内容页面
        dialog.setContentView(view);
        // 设置窗口的宽度，高度
        ll_vacation_data_picker.setLayoutParams(new LinearLayout.LayoutParams(display
                .getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_year.setText("Year");
        tv_month.setText("Month");
        tv_day.setText("Date");
        tv_month.setTextColor(Color.WHITE);
        tv_year.setTextColor(Color.WHITE);
        tv_day.setTextColor(Color.WHITE);
        List<String> data1 = new ArrayList<>();
        List<String> data2 = new ArrayList<>();
        List<String> data3 = new ArrayList<>();
        //获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        nian = calendar.get(Calendar.YEAR);
        // Calendar months run 0-11, so one is added to match the 1-12 values in the month column.
        yue = calendar.get(Calendar.MONTH) + 1;
        ri = calendar.get(Calendar.DAY_OF_MONTH);
        // For a current year Y the list runs Y..Y+30 and then Y-30..Y-1, giving 61 entries.
        for (int i = nian; i <= nian + 30; i++) {
            data1.add("" + i);
        }
        for (int i = nian - 30; i < nian; i++) {
            data1.add("" + i);
        }
        // Without a preset, months start at the current month and days at today, zero-padded to
        // two digits; on day 7 of month 3 the columns start at "03" and "07". Days run to 31
        // whatever the month.
        if (n == 0) {
            for (int i = yue; i <= 12; i++) {
                if (i < 10) {
                    data2.add("0" + i);
                } else {
                    data2.add("" + i);
                }
            }
            for (int i = ri; i <= 31; i++) {
                if (i < 10) {
                    data3.add("0" + i);
                } else {
                    data3.add("" + i);
                }
            }
        } else {
            // A preset in the current year and month trims months from the current one; any other
            // preset lists all twelve.
            if (nian == n && yue == y) {
                for (int i = yue; i <= 12; i++) {
                    if (i < 10) {
                        data2.add("0" + i);
                    } else {
                        data2.add("" + i);
                    }
                }
            } else {
                for (int i = 1; i <= 12; i++) {
                    if (i < 10) {
                        data2.add("0" + i);
                    } else {
                        data2.add("" + i);
                    }
                }
            }
            // Days are trimmed from today only when the preset is today itself; any other preset
            // gets days 1-31.
            if (nian == n && yue == y && ri == r) {
                for (int i = ri; i <= 31; i++) {
                    if (i < 10) {
                        data3.add("0" + i);
                    } else {
                        data3.add("" + i);
                    }
                }
            } else {
                for (int i = 1; i <= 31; i++) {
                    if (i < 10) {
                        data3.add("0" + i);
                    } else {
                        data3.add("" + i);
                    }
                }
            }
        }
        // Picking a year other than the current one offers all twelve months; picking the current
        // year offers only the current month onward.
        pv_year.setOnSelectListener(new MyAnotherPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                List<String> data2 = new ArrayList<>();
                if (Integer.parseInt(text) != nian) {
                    for (int i = 1; i <= 12; i++) {
                        if (i < 10) {
                            data2.add("0" + i);
                        } else {
                            data2.add("" + i);
                        }
                    }
                } else {
                    for (int i = yue; i <= 12; i++) {
                        if (i < 10) {
                            data2.add("0" + i);
                        } else {
                            data2.add("" + i);
                        }
                    }
                }
                pv_month.setData(data2);
            }
        });
        pv_month.setOnSelectListener(new MyAnotherPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                List<String> data3 = new ArrayList<>();
                int year = Integer.parseInt(pv_year.getTextcontent());
                int month = Integer.parseInt(text);
                Calendar monthCal = Calendar.getInstance();
                // clear() drops the time fields so the Calendar holds day 1 of the chosen month;
                // getActualMaximum then gives that month's length, e.g. 29 for month 2 of a leap
                // year and 28 otherwise.
                monthCal.clear();
                monthCal.set(year, month - 1, 1);
                int maxDay = monthCal.getActualMaximum(Calendar.DAY_OF_MONTH);
                // In the current month, days start at today, so on day 20 of a 30-day month the
                // list is 20..30.
                if (year == nian && month == yue) {
                    for (int i = ri; i <= maxDay; i++) {
                        if (i < 10) {
                            data3.add("0" + i);
                        } else {
                            data3.add("" + i);
                        }
                    }
                } else {
                    for (int i = 1; i <= maxDay; i++) {
                        if (i < 10) {
                            data3.add("0" + i);
                        } else {
                            data3.add("" + i);
                        }
                    }
                }
                pv_day.setData(data3);
            }
        });
        // With a preset, setData2 gets each list plus the preset value as text; otherwise the
        // lists are set alone.
        if (n != 0) {
            pv_year.setData2(data1, String.valueOf(n));
            pv_month.setData2(data2, String.valueOf(y));
            pv_day.setData2(data3, String.valueOf(r));
        } else {
            pv_year.setData(data1);
            pv_month.setData(data2);
            pv_day.setData(data3);
        }

        return this;
    }

    public MyDataPickerViewDialog setTitle(String title) {
        tv_dataset_title.setText(title);
        return this;
    }

    /**
     * The wrapper dismisses the dialog right after the given listener runs; a null listener makes
     * the click throw.
     */
    public MyDataPickerViewDialog selectCancel(final View.OnClickListener listener) {
        tv_dataset_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public MyDataPickerViewDialog selectDone(final View.OnClickListener listener) {
        tv_dataset_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Joins the current texts of the static pickers as year, month and day separated by slashes;
     * builder() must have run once, or pv_year is still null.
     */
    public static String TimeCount() {
        builder = new StringBuilder();
        String nian = pv_year.getTextcontent();
        String yue = pv_month.getTextcontent();
        String ri = pv_day.getTextcontent();
        builder.append(nian).append("/" + yue + "").append("/" + ri + "");
        return builder.toString();
    }

    public void show() {
        dialog.show();
    }
}
