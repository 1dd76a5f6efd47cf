/*
 * Horizontal hint bar that inflates its own layout and keeps references to its children. It has
 * three states. hidUp() makes it INVISIBLE. setIsOut() shows the isOut marker without the wait
 * time. setTime() shows a minute count with an info line instead of the marker. setLocationMode()
 * hides the number and unit and shows only a text.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;

public class DynamicHintView extends LinearLayout {


    /**
     * Found once in initViews; every setter below relies on these being found.
     */
    private View isOut, line;
    private AppCompatTextView tvPredictTime, tvInfo;

    private AppCompatTextView tvUnit;
    private View llTime;


    public DynamicHintView(Context context) {
        // Each constructor chains to the three-argument one, so initViews runs exactly once.
        this(context, null);
    }


    public DynamicHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DynamicHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.setOrientation(HORIZONTAL);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.travel_dynamic_hint_view, this);

        isOut = findViewById(R.id.isOut);
        llTime = findViewById(R.id.ll_waittime);
        line = findViewById(R.id.ll_line);
        tvPredictTime = (AppCompatTextView) findViewById(R.id.tv_predict_time);
        tvInfo = (AppCompatTextView) findViewById(R.id.tv_info);
        tvUnit = (AppCompatTextView) findViewById(R.id.tv_predict_time_unit);


    }


    /**
     * INVISIBLE keeps the bar's space in the layout, unlike GONE.
     */
    public void hidUp() {
        setVisibility(INVISIBLE);
    }


    /**
     * Hides the wait-time block and shows the isOut marker, the opposite of setTime.
     */
    public void setIsOut() {

        llTime.setVisibility(GONE);
        setVisibility(VISIBLE);
        isOut.setVisibility(VISIBLE);


    }

    public void setTime(int time , String... data) {


        // The marker is hidden so it and the time block never show together.
        isOut.setVisibility(GONE);

        setVisibility(VISIBLE);

        // Any negative time shows a fixed 5.
        if (time < 0) {
            llTime.setVisibility(VISIBLE);
            tvPredictTime.setText("" + 5);
        } else {

            llTime.setVisibility(VISIBLE);
            // Values below 60 show 1 so the count never reads 0; otherwise time/60 is truncated,
            // e.g. 150 shows 2 and 119 shows 1.
            if (time < 60)
                tvPredictTime.setText("1");
            else
                tvPredictTime.setText(String.valueOf(time / 60));
        }
        tvUnit.setText("分钟后");
        // Only the first extra argument is used. A missing, empty or null first entry falls back
        // to the get_on_now string.
        if(data==null||data.length<=0||TextUtils.isEmpty(data[0]))
            tvInfo.setText(getContext().getString(R.string.get_on_now));
        else
            tvInfo.setText(data[0]);
    }

    public void setLocationMode(String mode) {



        // setTime changes only llTime's visibility, so these two stay hidden after this call even
        // when their text is updated.
        tvPredictTime.setVisibility(GONE);
        tvUnit.setVisibility(GONE);
        tvInfo.setText(mode);

    }


    public void setCurrentaddresstext(String strNew) {

    }
}
