/*
 * Shows a bottom panel for choosing a departure time with a DateTimeView picker and a toggle for a
 * window of 15 minutes either side of it. setTime rebuilds the label in time_show when the picker
 * reports a change through itemChange, when the toggle is clicked, or when setData resets the
 * picker to the current time. Confirm and close pass the toggle state as "1" or "0" together with
 * the picker's values to the CallBack. initMyView must run before setData or resetShow, since both
 * go through dateTimeView and check_time_tip.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.DateUtils;

public class ChoiceTimeView_15 extends BaseBottomView implements View.OnClickListener, DateTimeView.CallBack {

    private View img_time_close;
    private CallBack callBack;
    private AppCompatTextView tv_inter_time_confirm_btn;
    /**
     * 15 minutes in milliseconds (900000), passed to getTimeAfter with either sign to get the
     * window's two ends.
     */
    private final long TIME_AFTER = 15 * 60 * 1000;

    private String time = "";

    private AppCompatTextView time_show;

    private DateTimeView dateTimeView;

    private View ln_check_time_tip;

    /**
     * 是否勾选了前后15分钟
     */
    private ImageView check_time_tip;

    /**
     * 30 minutes in milliseconds (1800000), handed to DateTimeView.setData along with the current
     * time.
     */
    private final long AFTER_TIME_L = 30 * 60 * 1000;

    private void setTime() {
        // With the window on, the label is date, a space, start time, "-", then end time; with it
        // off, it is whatever getSelectData returns; in both cases " 出发" is appended.
        if (check_time_tip.isSelected()) {
            String endTime = dateTimeView.getTimeAfter(TIME_AFTER);
            String startTime = dateTimeView.getTimeAfter(-TIME_AFTER);
            startTime = startTime + "-";
            // When the selected time is just after midnight and the window opens before it, the
            // date shown is the day before the selected one, so the label starts on the day the window opens.
            if (endTime.startsWith("00") && startTime.startsWith("23")
                    && !dateTimeView.getTimeAfter(0).startsWith("23")) {
                time = dateTimeView.getSelectDateBefore() + " " +
                        startTime + endTime;
            } else {
                time = dateTimeView.getSelectDate() + " " +
                        startTime + endTime;
            }
        } else
            time = dateTimeView.getSelectData();
        time_show.setText(time + " 出发");
    }

    public void setData() {
        String startTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm");
        dateTimeView.setData(startTime, AFTER_TIME_L);
        setTime();
    }

    public ChoiceTimeView_15(Context context) {
        super(context);
    }

    public ChoiceTimeView_15(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoiceTimeView_15(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initMyView() {
        time_show = findViewById(R.id.time_show);

        check_time_tip = findViewById(R.id.check_time_tip);
        // The window toggle starts on, so the first label already shows a range.
        check_time_tip.setSelected(true);
        check_time_tip.setSelected(true);
        tv_inter_time_confirm_btn = findViewById(R.id.tv_inter_time_confirm_btn);
        ln_check_time_tip = findViewById(R.id.ln_check_time_tip);
        ln_check_time_tip.setOnClickListener(this);

        dateTimeView = findViewById(R.id.dateTimeView);
        // Registers itemChange so each picker change rebuilds the label.
        dateTimeView.setCallBack(this);

        img_time_close = findViewById(R.id.img_time_close);
        img_time_close.setOnClickListener(this);
        tv_inter_time_confirm_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (callBack == null || isFastClick(v))
            return;
        if (ln_check_time_tip == v) {
            // Flipping the toggle relabels at once, so the label matches the "1"/"0" sent on
            // confirm.
            check_time_tip.setSelected(!check_time_tip.isSelected());
            setTime();
        } else if (tv_inter_time_confirm_btn == v) {
            //确定提交参数
            String timeStr = String.valueOf(time);
            // Sends the built label as the title and does not dismiss the panel.
            callBack.clickTimeConfirm(check_time_tip.isSelected() ? "1" : "0",
                    timeStr, dateTimeView.getSelectData(), dateTimeView.getChoiceTs());
        } else if (img_time_close == v) {
            //关闭改滑动窗口
            String tipsTxt = String.valueOf(tv_inter_time_confirm_btn.getText());
            // Close sends the confirm button's text as the title instead of the time label, then
            // dismisses.
            callBack.clickClose(check_time_tip.isSelected() ? "1" : "0", tipsTxt,
                    dateTimeView.getSelectData(),dateTimeView.getChoiceTs());
            disMissView();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void itemChange() {
        setTime();
    }

    public interface CallBack {

        /**
         * 发送参数
         *
         * @param checkTime
         * @param title
         * @param showDate
         * @param selectDateTs
         */
        void clickTimeConfirm(String checkTime, String title, String showDate, long selectDateTs);

        void clickClose(String checkTime, String title, String showDate, long selectDateTs);
    }

    public void resetShow() {
        setData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_inter_choice_time;
    }
}
