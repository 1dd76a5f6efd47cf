// Replacement for Android-PickerView's TimePickerView, written for this app (called members only); own code written from its callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date/time picker: one wheel per field the builder's type shows, kept inside the builder's date range.
 * Confirming hands the chosen Date to the OnTimeSelectListener. Shown in the builder's decor view when
 * one is set, else in a Dialog at the bottom of the screen.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder builder;
    private final Calendar selected = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] lows = new int[FIELDS.length];
    private final LinearLayout panel;
    private FrameLayout overlay;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        int pad = dp(12);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, builder.cancelText, builder.cancelColor, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(context, builder.titleText, Color.BLACK, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, builder.submitText, builder.submitColor, pad);
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onTimeSelect(selected.getTime(), v);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            final int field = i;
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setLabel(LABELS[i]);
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    setField(FIELDS[field], lows[field] + index);
                    refresh();
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Without a decor view, this stub always falls back to a Dialog in show().
        // Android-PickerView, unless put in dialog mode, instead attaches the picker to the
        // activity window's decor view.
        if (builder.decorView != null) {
            overlay = new FrameLayout(context);
            overlay.setBackgroundColor(0x60000000);
            overlay.setOnClickListener(v -> dismiss());
            overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        refresh();
    }

    public void show() {
        if (overlay != null) {
            if (overlay.getParent() == null) {
                builder.decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(builder.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(panel);
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isShowing() {
        return overlay != null ? overlay.getParent() != null : dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Sets one field; a year or month change keeps the day inside the new month. */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
    }

    /**
     * Clamps the selection into the range field by field (a field is bounded by the range's own value
     * only while every larger field equals the range's) and rebuilds the shown wheels.
     */
    private void refresh() {
        Calendar start = builder.startDate, end = builder.endDate;
        boolean atStart = start != null, atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            int lo = atStart ? start.get(f) : (f == Calendar.YEAR ? 1900 : selected.getActualMinimum(f));
            int hi = atEnd ? end.get(f) : (f == Calendar.YEAR ? 2100 : selected.getActualMaximum(f));
            hi = Math.max(lo, hi);
            int value = Math.max(lo, Math.min(hi, selected.get(f)));
            setField(f, value);
            atStart = atStart && value == start.get(f);
            atEnd = atEnd && value == end.get(f);
            lows[i] = lo;
            if (wheels[i] != null) {
                List<String> items = new ArrayList<>();
                for (int k = lo; k <= hi; k++) {
                    items.add(String.format(Locale.US, "%02d", f == Calendar.MONTH ? k + 1 : k));
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[i].setCurrentItem(value - lo);
            }
        }
    }

    private TextView text(Context context, String s, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
