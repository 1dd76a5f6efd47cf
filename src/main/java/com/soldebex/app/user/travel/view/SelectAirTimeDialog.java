/*
 * Picker shown at the bottom of the screen for a time in steps of ten minutes. It has three
 * wheels: a fixed label column, an hour wheel whose selected index is the value, and a fixed unit
 * column. build must run first, because ok, show, getTime and setTitle use the views and dialog it
 * creates. ok wraps the caller's listener so that the clicked view carries the chosen time in
 * milliseconds as its tag.
 */
package com.soldebex.app.user.travel.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.soldebex.app.user.R;
import com.soldebex.app.user.travel.adapter.NewNumbericTenWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAirTimeDialog {
    private Context context;
    protected com.contrarywind.view.WheelView hour;
    protected com.contrarywind.view.WheelView minute;
    protected com.contrarywind.view.WheelView date;
    private Dialog dialog;
    private DisplayMetrics displayMetrics;
    protected AppCompatTextView btn_cancel,btn_ok;
    private AppCompatTextView text_title;

    public SelectAirTimeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // If no window manager is returned, the metrics stay at zero and the panel width set in
        // build is 0.
        displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    public SelectAirTimeDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_air_time, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // The bottom gravity is skipped when the dialog has no window.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_ok = view.findViewById(R.id.btn_ok);
        // Cancel only closes the dialog; the ok button does nothing until ok is called.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        date = view.findViewById(R.id.date);
        date.setCyclic(false);
        text_title = view.findViewById(R.id.text_title);

        hour = view.findViewById(R.id.hour);
        hour.setCyclic(false);
        // getTime reads the selected index, not the text this adapter shows.
        hour.setAdapter(new NewNumbericTenWheelAdapter(0,9));
        minute = view.findViewById(R.id.minute);
        minute.setCyclic(false);
        LinearLayout lay_bg  = view.findViewById(R.id.lay_bg);
        lay_bg.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels
                , LinearLayout.LayoutParams.WRAP_CONTENT));


        List<String> dateData = new ArrayList<>();
        dateData.add("航班到达后");
        List<String> minuteData = new ArrayList<>();
        minuteData.add("分钟");
        ArrayWheelAdapter dataAdapter = new ArrayWheelAdapter(dateData);
        date.setAdapter(dataAdapter);
        ArrayWheelAdapter minutesAdapter = new ArrayWheelAdapter(minuteData);
        minute.setAdapter(minutesAdapter);
        // Preselects index 3, which getTime reads as 30 minutes.
        hour.setCurrentItem(3);
        return this;
    }

    public SelectAirTimeDialog ok(View.OnClickListener listener){
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is stored as a Long tag before the caller's listener runs, and the
                // dialog closes after the listener returns.
                v.setTag(getTime());
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss(){
        // Does nothing before build has created the dialog.
        if (dialog != null && context != null){
            dialog.dismiss();
        }
    }

    public long getTime(){
        // The index times ten minutes, in milliseconds: index 3 gives 3 * 10 * 60 * 1000 =
        // 1,800,000.
        return hour.getCurrentItem() * 10L * 60 * 1000;
    }

    public String getTimeString(){
        int s = hour.getCurrentItem() * 10;
        // The "0" prefix is added only when the value is 0, giving "00"; index 3 gives "30"
        // between the label text and the unit text.
        return "航班到达后" + (s ==0?"0":"") + s + "分钟";
    }

    public void setTitle(String tip){
        text_title.setText(tip);
    }
}
