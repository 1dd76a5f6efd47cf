/*
 * Shows how many seconds the user has waited while a driver is being called. The text refreshes on
 * each tick of an RxTimerUtil interval, and a callback reports the time-out. startCountDown starts
 * the ticks and sets a flag, cancelWaitTimer cancels them and clears the flag, and isStartTimer
 * exposes that flag to callers.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.RxTimerUtil;

public class WaitInfoView extends RelativeLayout {
    private  AppCompatTextView travelSearchTV;
    private View place_name_below;
    private RxTimerUtil waitTimerUtil;
    private Long contTimeSet=0L;
    private boolean isStartTimer=false;

    public WaitInfoView(Context context) {
        super(context);
        init(context);
    }
    public WaitInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaitInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init (Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.wait_tip,null);
        addView(view);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        travelSearchTV =view.findViewById(R.id.place_name);
        place_name_below=view.findViewById(R.id.place_name_below);
        waitTimerUtil=new RxTimerUtil();


    }

    /**
     * timeOut is in seconds and startTime in epoch milliseconds. The count is measured from
     * startTime, not from the number of ticks, so a wait that began earlier shows its full elapsed
     * time; a startTime 12,500 ms ago shows 12s. Once the count passes timeOut, for example 61
     * with a timeOut of 60, callback.timeOut runs on that tick and on each later tick until
     * cancelWaitTimer is called.
     */
    public void startCountDown(long timeOut,long startTime,Callback callback){
        isStartTimer=true;
        ILog.p("waitTimerUtil startCountDown ");
        waitTimerUtil.interval(0,1000, number->{
            ILog.p("waitTimerUtil interval "+number);
            contTimeSet = System.currentTimeMillis()-startTime;
            String contTime = String.valueOf(contTimeSet/1000);
            travelSearchTV.setText( Html.fromHtml("<font color=\"#0f1419\">已等待</font>" +
                    "<font color=\"#7cd000\">"+contTime+"s"+"</font>" +
                    "<font color=\"#0f1419\">，正在为您呼叫司机</font>"));
            invalidate();
            if (Long.parseLong(contTime)>timeOut){
                callback.timeOut();
            }

        });
    }
    public void cancelWaitTimer(){
        isStartTimer=false;
        ILog.p("cancelWaitTimer");
        if (waitTimerUtil!=null){
            waitTimerUtil.cancel();
        }
    }
    /**
     * Reflects only calls to startCountDown and cancelWaitTimer, so it stays true after a time-out
     * until cancelWaitTimer runs.
     */
    public boolean isStartTimer(){
        return isStartTimer;
    }
    public interface Callback{
        void timeOut();
    }
}
