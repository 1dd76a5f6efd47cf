/*
 * Runs a bottom-sheet dialog with three wheels (day, hour, minute) for picking a booking time that
 * must lie at least nowAfter milliseconds past the current moment. build inflates the view, fills
 * the day wheel and rebuilds the hour and minute wheels whenever the day or hour wheel settles,
 * using lists recomputed from now plus nowAfter. ok and cancel attach button handlers: confirming
 * runs isBefore and getTime, which also saves the wheel positions, and cancelling puts those saved
 * positions back. getTime, getTimeString and getTs turn the current wheel positions into a
 * timestamp or a label. build must run before any other method, since they all use the views it
 * creates.
 */
package com.soldebex.app.user.businesscar.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeDialog {
    private Context context;
    private Dialog dialog;
    protected AppCompatTextView btn_ok, btn_cancel;
    private AppCompatTextView text_title;
    protected WheelView date, hour, minute;
    /**
     * Calendar last filled by getTimeString and then given the chosen hour and minute; getTs reads
     * it.
     */
    private Calendar val;
    /**
     * Added to the day wheel index to get the day offset from today in getTime and getTimeString;
     * isSelectNow needs it to be 0.
     */
    private int dayAfter;//后面的DayAfter 天
    /**
     * Minimum lead time in milliseconds added to the current time by setTimeDelay and checked by
     * isDeepNightApponit and isBefore.
     */
    private long nowAfter;
    private DisplayMetrics displayMetrics;
    /**
     * One list reused across calls; getHourItems clears and refills it, so every adapter built
     * from it shares the same contents.
     */
    private List<String> hours ;
    /**
     * Key for the hours cache; it starts at 0, but hours is still null on the first call, so that
     * call always builds the list.
     */
    private int currentDayIndex ;
    private List<String> fullMinutes ;//全集分钟
    /**
     * Returned by every getMinuteItems call, so adapters made earlier see later refills too.
     */
    private   List<String>   minutesShow;//分钟即时显示
    private int showMinuteType=-1;//0不显示分钟  1显示起始分钟至59  2显示全部分钟
    /**
     * Written only by getTime and read by the cancel handler; -1 means no confirmed choice yet.
     */
    private int dateCurrentCount=-1;//最近确认的条目位置
    private int hourCurrentCount=-1;
    private int minCurrentCount=-1;


    /**
     * Screen metrics are read once here so build can stretch the dialog content to the full screen
     * width.
     */
    public TimeDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        // Without a WindowManager the metrics keep their default values.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    /**
     * Each label in dateDays stands for a day offset of dayAfter plus its index. Calling build
     * again replaces the dialog and all the wheels.
     */
    public TimeDialog build( List<String> dateDays, long nowAfterMillis, int dayAfter) {
        this.nowAfter =nowAfterMillis;
        this.dayAfter = dayAfter;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_use_car_time, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        // 设置内容区域
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        btn_cancel = (AppCompatTextView) view.findViewById(R.id.btn_cancel);
        btn_ok = (AppCompatTextView) view.findViewById(R.id.btn_ok);

        date = (WheelView) view.findViewById(R.id.date);
        text_title = (AppCompatTextView)view.findViewById(R.id.text_title);
        date.setCyclic(false);
        hour = (WheelView) view.findViewById(R.id.hour);
        hour.setCyclic(false);
        minute = (WheelView) view.findViewById(R.id.minute);
        minute.setCyclic(false);
        date.setTextSize(15);
        hour.setTextSize(15);
        minute.setTextSize(15);
        // 初始化内容宽度
        RelativeLayout rl_lay_bg = (RelativeLayout) view
                .findViewById(R.id.rl_lay_bg);
        rl_lay_bg.getLayoutParams().width = displayMetrics.widthPixels;

        // The day wheel is filled only here; later steps change only its selection.
        ArrayWheelAdapter allDateList =  new ArrayWheelAdapter<>(dateDays);
        //显示日历
        date.setAdapter(allDateList);
        //一开始默认查询当前时间今天的hour和分钟  设置初始值
        Calendar calendar=   setTimeDelay();
        // Day 0 with isScrollDay true puts the hour wheel on its first entry and leaves the minute
        // list empty.
        initHourAndMinute(0,0,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
        date.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //滑动日期,直接以00点开始展示
                resetScrollDay(index);
            }
        });
        hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // On today's list index 0 is the "now" entry; on other days it is the 00 hour.
                // Both branches rebuild the minutes in the same way.
                if (index == 0) {
                    //滑动到现在，一定要重新设置分钟
                    resetScrollMinute( date.getCurrentItem(),index);
                }else{
                    //滑动小时 是正常有范围的小时
                    String choiceHour =  hour.getAdapter().getItem(hour.getCurrentItem()).toString();
                    // Drops the one-character hour suffix, so "08点" becomes "08".
                    choiceHour = choiceHour.substring(0,choiceHour.length()-1);
                    ILog.p("choiceHour "+Integer.valueOf(choiceHour)+" hour.getCurrentItem() "+hour.getCurrentItem()+" index "+index);
                    resetScrollMinute( date.getCurrentItem(),index);
                }
            }
        });

        return this;
    }

    /**
     * 当前时间加上nowAfter后的预约时间
     * setTimeDelay
     */
    private Calendar  setTimeDelay() {
        // Recomputed on every call, so the first hour and minute offered move forward with the
        // clock while the dialog is open.
        Calendar  after=  Calendar.getInstance(Locale.getDefault());
        long  afterTime = new Date().getTime() + nowAfter;
        after.setTime(new Date(afterTime));
        ILog.p("after "+ after.get(Calendar.HOUR_OF_DAY)+" :  "  + after.get(Calendar.MINUTE) );
        return  after;
    }

    /**
     * 小时
     */
    private List<String> getHourItems(int dayIndex, int start, int end) {
        // A cache hit depends only on dayIndex: start and end are ignored, so today's list keeps
        // the start hour from when it was built until another day is chosen.
        if(currentDayIndex ==dayIndex && hours!=null){
            return hours;
        }
        currentDayIndex =dayIndex;
        if(hours==null){
            hours=new ArrayList<>();
        }else{
            hours.clear();
        }
        //今天
        if (dayIndex == 0) {
            hours.add(context.getString(R.string.now));
            for (int i = start; i < (end + 1); i++) {
                String hour = String.valueOf(i);
                if (i <= 9) {
                    hour = "0" + hour;
                }
                hours.add(hour + "点");
            }
        } else {
            // Every other day gets all 24 hours, 00点 to 23点.
            for (int i = 0; i < 24; i++) {
                String hour = String.valueOf(i);
                if (i <= 9) {
                    hour = "0" + hour;
                }
                hours.add(hour + "点");
            }
        }
        return hours;
    }

    /**
     * 判断当前时间加上nowAfter后是否已超过当天23:59
     */
    private boolean isDeepNightApponit(){
        Calendar c3 =  Calendar.getInstance(Locale.getDefault());
        Calendar original =  Calendar.getInstance(Locale.getDefault());
        original.set(Calendar.HOUR_OF_DAY,23);
        original.set(Calendar.MINUTE,59);
        // Milliseconds left until 23:59 today at the current second. At 23:40 with nowAfter of 30
        // minutes about 19 minutes remain, and 19 ≤ 30 gives true: the earliest allowed time falls
        // on the next day.
        long millisLeft = original.getTimeInMillis()-c3.getTimeInMillis();
       if(millisLeft<=nowAfter)
          return  true;
       else
           return false;
    }

    /**
     * 分钟
     */
    private ArrayList<String> getMinuteItems(int dayIndex, int hourIndex, int start, int end,boolean isScrollDay) {
        ILog.p("dayIndex "+dayIndex+" hourIndex "+hourIndex+" isScrollDay "+isScrollDay);
        // Type 0 (empty minute list) covers today after a day scroll or today's "now" entry. Type
        // 1 (start to 59) covers today's first real hour, or the 00 hour of the next day when the
        // earliest time crosses midnight. Everything else gets type 2, all 60 minutes.
        if(isScrollDay && dayIndex==0){
            //周框仅是今天 点框从别的自己选的，然后分钟框展示前一半
            showMinuteType=0;
        }else if(!isScrollDay && dayIndex==0 && hourIndex==0){
            //周框、点框，都是今天
            showMinuteType=0;
        }else if( dayIndex==0&&hourIndex==1
                ||( isDeepNightApponit() && isScrollDay && dayIndex==1 && hourIndex==0)||( isDeepNightApponit() && !isScrollDay && dayIndex==1 && hourIndex==0)
                ){
            //显示后半分钟
            showMinuteType=1;
        }else{
            showMinuteType=2;
        }

        if(minutesShow==null){
            minutesShow=new ArrayList<String>();
        }
        if(showMinuteType==0){
            minutesShow.clear();
        }else if(showMinuteType==1){
            minutesShow.clear();
            // start comes from the delayed current minute; start 25 gives 25分 to 59分, 35 entries.
            for (int i = start; i < (end + 1); i++) {
                String min = String.valueOf(i);
                if (i <= 9) {
                    min = "0" + min;
                }
                minutesShow.add(min + "分");
            }
        }else{
            // The full 00分 to 59分 list is built once and then copied into minutesShow on each
            // type-2 call.
            if(fullMinutes==null){
                //缓存全集
                fullMinutes=new ArrayList<>();
                for (int i = 0; i <60 ; i++) {
                    String min = String.valueOf(i);
                    if (i <= 9) {
                        min = "0" + min;
                    }
                    fullMinutes.add(min + "分");
                }
            }

            minutesShow.clear();
            minutesShow.addAll(fullMinutes);
        }
        // The cast holds because minutesShow is only ever created as an ArrayList.
        return (ArrayList<String>) minutesShow;
    }


    /**
     * 滑动天数后 初始化小时分钟
     */
    private void initHourAndMinute(int dayIndex,int hourIndex,int currentHour,int currentMinute, boolean isScrollDay){
        // 设置分钟
        if(dayIndex==0){
            //仅限于今天
            if(hourIndex==0){
                // Today's hours always start from the delayed current hour. Because of the
                // getHourItems cache, the list already built for today may be reused.
                hour.setAdapter(new ArrayWheelAdapter<String>(getHourItems(dayIndex, currentHour, 23)));
            }else{
                // Both branches pass the same arguments; hourIndex only affects which entry gets
                // selected.
                hour.setAdapter(new ArrayWheelAdapter<String>(getHourItems(dayIndex, currentHour, 23)));
            }
            // A day scroll always resets the hour to the first entry; an hour scroll keeps the
            // index the user picked.
            if(isScrollDay){
                hour.setCurrentItem(0);
            }else{
                hour.setCurrentItem(hourIndex);
                //预约时间已跨过当天时，周框默认选中下一天
                if(   hourIndex==1 && isDeepNightApponit() ){
                    date.setCurrentItem(date.getCurrentItem()+1);
                }
            }
        }else{
            //其他
            hour.setAdapter(new ArrayWheelAdapter<String>(getHourItems(dayIndex, 0, 23)));
            if(isScrollDay){
                hour.setCurrentItem(0);
            }else{
                hour.setCurrentItem(hourIndex);
            }
        }
        //打印分钟显示
        ArrayList<String>  minList=getMinuteItems(dayIndex,hourIndex, currentMinute, 59,isScrollDay);
        minute.setAdapter(new ArrayWheelAdapter<String>(minList));
        // The minute wheel always goes back to its first entry after a rebuild.
        minute.setCurrentItem(0);

    }

    /**
     * 滑动（今天 明天  后天...）周框，重置*小时*分钟
     */
    private void resetScrollDay(int dayIndex){
        // Uses a fresh delayed time, so today's hours start from the hour current at the moment of
        // the scroll.
        Calendar  c = setTimeDelay();
        int currentMinute = c.get(Calendar.MINUTE);
        ILog.p("滑动天 dayIndex "+dayIndex);
        //天数，小时，滑动时间,scrollDay
        initHourAndMinute(dayIndex,0,c.get(Calendar.HOUR_OF_DAY),currentMinute,true);
    }
    /**
     * 滑动小时框，重置*小时*分钟
     */
    private void resetScrollMinute(int dayIndex,int hourIndex){
        ILog.p("滑动小时 dayIndex "+dayIndex+" hourIndex "+hourIndex);
        Calendar  c=setTimeDelay();
        int currentMinute = c.get(Calendar.MINUTE);
        // isScrollDay false makes the minute list depend on the selected hour and not only on the
        // day.
        initHourAndMinute(dayIndex,hourIndex,c.get(Calendar.HOUR_OF_DAY),currentMinute,false);
    }


    /**
     * A too-early choice leaves the dialog open and does not call the listener.
     */
    public TimeDialog ok(final View.OnClickListener listener) {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isBefore()) {//点击确定，检测预约时间是否早于当前时间
                    // The minute count is nowAfter divided by 60000; 1800000 ms shows 30.
                    ToastHelper.showToast("预约时间应晚于当前时间" + nowAfter / (60*1000) + "分钟后");
                } else {
                    // getTime stores the chosen positions as it runs, so confirming also sets what
                    // cancel restores later.
                    view.setTag(getTime());
                    listener.onClick(view);
                    dialog.dismiss();
                }
            }
        });

        return this;
    }

    public TimeDialog cancel(final View.OnClickListener listener) {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes and the caller is told first; the wheels are reset afterwards
                // so the next show starts from the last confirmed choice.
                dialog.dismiss();
                listener.onClick(view);
                Logger.w("确认取消的item位置：>>>>>> "+dateCurrentCount+" - "+hourCurrentCount +" - "+minCurrentCount);

                // All three positions are set together by getTime, so any one of them being -1
                // means nothing was confirmed.
                if(dateCurrentCount!=-1 && hourCurrentCount!=-1 && minCurrentCount!=-1){
                    Calendar  c = setTimeDelay();
                    int currentMinute = c.get(Calendar.MINUTE);
                    int currentHour = c.get(Calendar.HOUR_OF_DAY);
                    // isScrollDay=false builds the minute list for the saved hour. The explicit
                    // setCurrentItem calls below then put the saved positions back.
                    initHourAndMinute(dateCurrentCount,hourCurrentCount,currentHour,currentMinute,false);
                    // These calls override any change initHourAndMinute made, such as moving the
                    // day forward past midnight.
                    date.setCurrentItem(dateCurrentCount);
                    hour.setCurrentItem(hourCurrentCount);
                    minute.setCurrentItem(minCurrentCount);
                }else{
                    //之前没有存储任何项,默认设置当前时间
                    Calendar  c = setTimeDelay();
                    int currentMinute = c.get(Calendar.MINUTE);
                    int currentHour = c.get(Calendar.HOUR_OF_DAY);
                    // 设置小时
                    hour.setAdapter(new ArrayWheelAdapter<String>(getHourItems(0, currentHour, 23)));

                    //打印分钟显示
                    ArrayList<String>  minList=getMinuteItems(0,currentHour, currentMinute, 59,true);

                    minute.setAdapter(new ArrayWheelAdapter<String>(minList));
                    // Puts the day and hour wheels back on their first entries; the minute wheel
                    // is not touched.
                    resetTime();
                }

            }
        });

        return this;//为了链式调用
    }

    public void show() {
        // Does nothing when build has not run yet.
        if (dialog != null&&context!=null)
            dialog.show();
    }
    public void dismiss() {
        if (dialog != null&&context!=null)
            dialog.dismiss();
    }
    /**
     * Counts from the current instant and overwrites only the day, hour, minute and second fields,
     * so the result depends on when it is called.
     */
    public long getTime() {
        Calendar value = Calendar.getInstance();
        String hourTime = hour.getAdapter().getItem(hour.getCurrentItem())
                .toString();//得到点
        String minTime = "00";
        // All three cases give the same offset, dayAfter plus the day index; day index 3 with
        // dayAfter 0 means three days from today.
        switch (date.getCurrentItem()) {
            case 0:
                // Calendar is lenient by default, so a day past the end of the month rolls into
                // the next month.
                value.set(Calendar.DAY_OF_MONTH, value.get(Calendar.DAY_OF_MONTH)+dayAfter);
                break;
            case 1:
                value.set(Calendar.DAY_OF_MONTH, value.get(Calendar.DAY_OF_MONTH) + dayAfter+1);
                break;
            default:
                value.set(Calendar.DAY_OF_MONTH, value.get(Calendar.DAY_OF_MONTH) + dayAfter+date.getCurrentItem());
                break;
        }
        // When the hour label matches this literal, the current time is kept and the day wheel
        // moves back to the first entry.
        if ("现在".equals(hourTime)) {
            date.setCurrentItem(0);
        } else {
            value.set(Calendar.HOUR_OF_DAY,
                    Integer.valueOf(hourTime.substring(0,hourTime.length()-1)));
            minTime = minute.getAdapter().getItem(minute.getCurrentItem())
                    .toString();

            // An empty minute label counts as minute 0.
            if (TextUtils.isEmpty(minTime)) {
                value.set(Calendar.MINUTE, 0);
            } else {
                value.set(Calendar.MINUTE,
                        Integer.valueOf(minTime.substring(0,minTime.length()-1)));
            }
            value.set(Calendar.SECOND,0);
        }

        //记录接口调用选择的时间位置
        dateCurrentCount=date.getCurrentItem();
        hourCurrentCount=hour.getCurrentItem();
        minCurrentCount=minute.getCurrentItem();

        Logger.w("确认设置的item位置：>>>>>> "+dateCurrentCount+" - "+hourCurrentCount +" - "+minCurrentCount);
        return value.getTimeInMillis();
    }

    /**
     * Builds a label such as "MM月dd日 09:05" from the wheels, or "现在出发" for the "now" entry. It
     * also fills val for getTs.
     */
    public String getTimeString() {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日",
                Locale.CHINA);
        String time = "";
        String time2 = "";
        String hourTime = "";
        Calendar value = Calendar.getInstance();
        value.setTime(new Date());
        switch (date.getCurrentItem()) {
            case 0:
                value.set(Calendar.DAY_OF_MONTH, value.get(Calendar.DAY_OF_MONTH) + dayAfter);
                time = simpleDateFormat1.format(value.getTimeInMillis());
                break;
            case 1:
                value.set(Calendar.DAY_OF_MONTH, value.get(Calendar.DAY_OF_MONTH) + dayAfter+1);
                time = simpleDateFormat1.format(value.getTimeInMillis());
                break;
            default:
                value.set(Calendar.DAY_OF_MONTH, value.get(Calendar.DAY_OF_MONTH) + dayAfter+date.getCurrentItem());
                time = simpleDateFormat1.format(value.getTimeInMillis());
                break;
        }
        // val points to this same Calendar, so the hour and minute set below change both.
        val = value;
        hourTime = hour.getAdapter().getItem(hour.getCurrentItem()).toString();
        // ------------------------------------------------------------------
        if ("现在".equals(hourTime)) {
            int minute = value.get(Calendar.MINUTE);
            if (minute < 10) {
                time2 = ":0" + minute;
            } else {
                time2 = ":" + String.valueOf(minute);
            }
            int hour = value.get(Calendar.HOUR_OF_DAY);
            String hourText=null;
            if (hour < 10) {
                hourText = "0"+hour;
            } else {
                hourText = String.valueOf(hour);
            }
            ILog.p("getTimeString "+time+" "+hourText + time2);
            return "现在出发";
        }

        // 修改时间
        String minuteTime = minute.getAdapter().getItem(minute.getCurrentItem())
                .toString();
        int minute;
        if (TextUtils.isEmpty(minuteTime)) {
            minute = 0;
            val.set(Calendar.MINUTE, minute);
        } else {
            // "05分" gives 5, which is then shown as ":05".
            minute = Integer.valueOf(minuteTime.substring(0,minuteTime.length()-1));
            val.set(Calendar.MINUTE,minute);
        }
        // ------------------------------------------------------------------
        if (minute < 10) {
            time2 = ":0" + minute;
        } else {
            time2 = ":"+minute;

        }

        String hourText;
        // Parsed the same way as the minute; 9 becomes "09".
        int inthour = Integer.valueOf(hourTime.substring(0,hourTime.length()-1));
        val.set(Calendar.HOUR_OF_DAY,inthour);
        if (inthour < 10) {
            hourText = "0" + inthour;
        } else {
            hourText = String.valueOf(inthour);
        }
        ILog.p("getTimeString normal "+time+" "+hourText + time2);
        return time + " " + hourText + time2;
    }
    /**
     * The null check is overridden by getTimeString, which always replaces val with a new
     * Calendar.
     */
    public long getTs() { //获取预约时间戳
        if (val == null) {
            val = Calendar.getInstance();
            val.setTime(new Date());
        }
        //获取所选时间时，先设置秒和毫秒为0，确保正好到了这一时刻
        if (!getTimeString().equals("现在出发")) {
            val.set(Calendar.SECOND, 0);
            val.set(Calendar.MILLISECOND, 0);
        }
        return val.getTimeInMillis();
    }



    /**
     * @return 是否比当前时间早 获取时间戳如相差min分钟，表示小于min分钟
     */
    public boolean isBefore() {
        // The "now" choice always passes, since it is the earliest time allowed.
        if (isSelectNow()) {
            return false;
        }
        // This local value hides the field of the same name. Because it calls getTime, this check
        // also saves the wheel positions.
        long val = 0l;//设定时间戳
        try {
            // The value is negative when the chosen time is earlier than now + nowAfter (taken to
            // the whole minute, as the wheels offer it). For example, with nowAfter = 30 min, a
            // choice 20 min from now gives 20 min chosen - 30 min required = -10 min, so it is
            // rejected. Any exception leaves the value at 0, which counts as not before.
            Calendar earliest = setTimeDelay();
            earliest.set(Calendar.SECOND, 0);
            earliest.set(Calendar.MILLISECOND, 0);
            val = getTime() - earliest.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val < 0;
    }
    public void setTitle( String timeTitle) {
        text_title.setText(timeTitle);
    }

    /**
     * True only when no day offset applies and both the day and hour wheels are on their first
     * entries.
     */
    public boolean isSelectNow(){
      return   dayAfter==0 &&  date.getCurrentItem()==0 && hour.getCurrentItem()==0;
    }
    /**
     * Used by the cancel handler when nothing was ever confirmed.
     */
    public void resetTime(){
        date.setCurrentItem(0);
        hour.setCurrentItem(0);
    }
}
