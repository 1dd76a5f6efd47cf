/*
 * Shows a day/hour/minute picker made of three WheelViews on top of BaseTimeView, which supplies
 * the year, month, day, hour and minute lists. setData parses a "yyyy-MM-dd HH:mm" time, builds
 * the lists, picks starting indexes (moved forward by an offset) and fills the wheels. While the
 * day wheel is at index 0 the hour and minute wheels show todayHourList and todayMinList, built
 * from the current hour and minute; other days use the full hourList and minList. The listeners
 * swap these lists as the day or hour changes and notify the CallBack. The getters turn the
 * selected items back into text, a clock time or a timestamp. setData must run before any listener
 * fires, because it allocates times.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.util.DateUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateTimeView extends BaseTimeView {
    /**
     * defultYear, defultMonth, defultDay, defaultHour and defaultMin are wheel indexes, not
     * calendar values; setData finds them, and setSelectDefault then overwrites the day, hour and
     * minute ones.
     */
    private int defultYear = 0;//年定位到
    private int defultMonth = 0;//月默认定位到

    private int defultDay = 0;//日定位到点
    private int defaultHour;//时定位到点
    private int defaultMin;//分定位到点

    private WheelView view_wheel_day, view_wheel_hour, view_wheel_min;


    /**
     * Holds year, month, day, hour and minute as text at the _YEAR.._MIN slots; it is allocated in
     * setData.
     */
    private String[] times;//传入时间数组
    /**
     * When true, the last character of each day item is dropped before it is compared or parsed.
     */
    private boolean hasDayUnit = true;//日期中是否加"日"后缀
    /**
     * Position in todayMinList that is remembered while the hour wheel is on its first item, so
     * returning to that hour restores it.
     */
    private int recordNowMinPos = 0;

    private final int _YEAR = 0, _MONTH = 1, _DAY = 2, _HOUR = 3, _MIN = 4;
    /**
     * Converts the millisecond offsets handed to setData and setSelectDefault into minutes.
     */
    private final long ONE_MINUTE = 60 * 1000L;
    private CallBack callBack;

    public static final String FORMAT_STR = "yyyy-MM-dd HH:mm";

    private OnItemSelectedListener daySelectListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            whenDayChange( index);
            if (callBack != null) {
                callBack.itemChange();
            }
        }
    };

    /**
     * The index argument is ignored; the day wheel's own current item decides the branch.
     * Returning to today re-reads the current time so the today lists are up to date, then moves
     * both wheels to their first item and clears the remembered minute.
     */
    private void whenDayChange(int index){
        if(view_wheel_day.getCurrentItem() == 0){
            setTimesData(DateUtils.getCurrentTime(FORMAT_STR));
            setViewData(todayHourList, view_wheel_hour, 0, hourSelectListener);
            setViewData(todayMinList, view_wheel_min, 0, minSelectListener);
            recordNowMinPos = 0;
        }else{
            setViewData(hourList, view_wheel_hour, 0, hourSelectListener);
            setViewData(minList, view_wheel_min, 0, minSelectListener);
        }

    }

    protected ArrayList<String> todayHourList;
    protected ArrayList<String> todayMinList;

    private OnItemSelectedListener hourSelectListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            whenHourChange(index);
            if (callBack != null) {
                callBack.itemChange();
            }

        }
    };

    /**
     * The lists are swapped so that the same minute text stays selected. E.g. the minute wheel
     * shows "45" from minList; moving to the first hour finds "45" in todayMinList and selects it
     * there. If no match is found, the previous recordNowMinPos is kept. Leaving the first hour
     * looks up the remembered today minute in minList; if it is missing, the minute wheel is left
     * alone.
     */
    private void whenHourChange(int index){
        //判断当前是今天还是明天
        if (view_wheel_day.getCurrentItem() == 0) {
            if(index == 0){//小时是今天
                String s = minList.get(view_wheel_min.getCurrentItem());
                for (int i = 0; i < todayMinList.size(); i++) {
                    if(todayMinList.get(i).equals(s)){
                        recordNowMinPos = i;
                        break;
                    }
                }
                setViewData(todayMinList, view_wheel_min, recordNowMinPos, minSelectListener);
            }else{
                String s = todayMinList.get(recordNowMinPos);
                for (int i = 0; i < minList.size(); i++) {
                    if(minList.get(i).equals(s)){
                        setViewData(minList, view_wheel_min, i, minSelectListener);
                        break;
                    }
                }
            }
        } else {
            // On a day other than today only the adapter is replaced; the current item and
            // listener stay as they were.
            ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<>(minList);
            view_wheel_min.setAdapter(arrayWheelAdapter);
        }
    }

    private OnItemSelectedListener minSelectListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // The minute position is remembered only while the hour wheel is on its first item,
            // where todayMinList is shown.
            if(view_wheel_hour.getCurrentItem() == 0){
                recordNowMinPos = index;
            }
            if (callBack != null) {
                callBack.itemChange();
            }
        }
    };

    public DateTimeView(Context context) {
        super(context);
    }

    public DateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_date_hour;
    }

    /**
     * Runs with the layout_date_hour views available; each wheel shows five rows.
     */
    @Override
    protected void initMyView() {
        view_wheel_day = (WheelView) findViewById(R.id.view_wheel_day);
        view_wheel_hour = (WheelView) findViewById(R.id.view_wheel_hour);
        view_wheel_min = (WheelView) findViewById(R.id.view_wheel_min);

        view_wheel_day.setItemsVisibleCount(5);
        view_wheel_min.setItemsVisibleCount(5);
        view_wheel_hour.setItemsVisibleCount(5);

    }

    //设置时间列表
    private void setViewData(List<String> dataList, WheelView view_wheel, int currentItem, OnItemSelectedListener listener) {
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<>(dataList);
        view_wheel.setAdapter(arrayWheelAdapter);
        view_wheel.setCurrentItem(currentItem);
        view_wheel.setCyclic(false);//是否启用循环
        view_wheel.setOnItemSelectedListener(listener);

    }
    //把年月日 时分解析到数组
    private void setTimesData(String timeStr) {
        String year = "", month = "", day = "", hour = "", minute = "";
        String[] dateAndTime = timeStr.split(" ");
        if (dateAndTime[0].contains("-")) {
            String[] dates = dateAndTime[0].split("-");
            year = dates[0];
            month = dates[1];
            day = dates[2];
        } else {
            day = dateAndTime[0];
        }
        String[] times = dateAndTime[1].split(":");
        hour = times[0];
        minute = times[1];
        this.times[_YEAR] = year;
        this.times[_MONTH] = month;
        this.times[_DAY] = day;
        this.times[_HOUR] = hour;
        this.times[_MIN] = minute;

        todayHourList = getHourList(Integer.parseInt(this.times[_HOUR]));
        todayMinList = getMinList(Integer.parseInt(this.times[_MIN]));
    }
    //取时分，假如跨天，就取第二天的时间
    private void setSelectDefault(String timeNow, long ts){
        ILog.p("timeNow " + timeNow);
        int nowHour = Integer.parseInt(timeNow.split(" ")[1].split(":")[0]);
        int nowMin = Integer.parseInt(timeNow.split(" ")[1].split(":")[1]);
        //判断是否为23点
        if (nowHour == 23) {
            //判断是否跨天，跨天就取第二天时间
            long l = nowMin + ts / ONE_MINUTE;
            if (l >= 60) {
                defultDay = 1;
                defaultHour = 0;
                defaultMin = (int) (l - 60);
            } else {
                defultDay = 0;
                int default_hour = 0;
                long default_min = nowMin + ts / ONE_MINUTE;
                if (default_min >= 60) {
                    default_hour = 1;
                    default_min = default_min - 60;
                    defaultMin = (int) default_min;
                    defaultHour = default_hour;
                }else {
                    defaultHour = default_hour;
                    defaultMin = (int) (ts / ONE_MINUTE);
                }

            }
        } else {
            defultDay = 0;
            int default_hour = 0;
            long default_min = nowMin + ts / ONE_MINUTE;
            if (default_min >= 60) {
                default_hour = 1;
                default_min = default_min - 60;
                defaultMin = (int) default_min;
                defaultHour = default_hour;
            }else {
                defaultHour = default_hour;
                defaultMin = (int) (ts / ONE_MINUTE);
            }

        }

    }
    //设置时间
    public void setData(String timeNow1, long addMin) {
        times = new String[5];
        getYearList(false);
        String timeNow = timeNow1;
        if (TextUtils.isEmpty(timeNow1)) {
            timeNow = DateUtils.getCurrentTime(FORMAT_STR);
        }
        setTimesData(timeNow);

        getYearList(true);

        // If no year matches, defultYear keeps its previous value (0 at first).
        for (int i = 0; i < yearList.size(); i++) {
            if (times[_YEAR].equals(yearList.get(i))) {
                defultYear = i;
                break;
            }
        }

        getMonthList(false, yearList.get(defultYear));
        for (int i = 0; i < monthList.size(); i++) {
            if (times[_MONTH].equals(monthList.get(i))) {
                defultMonth = i;
                break;
            }
        }

        // The day number is passed minus one, as text; e.g. "05" becomes "4".
        getDay(defultYear, defultMonth,  String.valueOf(Integer.parseInt(times[_DAY]) - 1), hasDayUnit, 7);

        // The suffix is stripped before comparing, so a day item matches times[_DAY] only when the
        // remaining text is identical, leading zeros included.
        for (int i = 0; i < dayList.size(); i++) {
            String day_ = dayList.get(i);
            if (hasDayUnit)
                day_ = dayList.get(i).substring(0, dayList.get(i).length() - 1);
            if (times[_DAY].equals(day_)) {
                defultDay = i;
                break;
            }
        }
        hourList = getHourList(0);
        for (int i = 0; i < todayHourList.size(); i++) {
            if(times[_HOUR].equals(todayHourList.get(i))){
                defaultHour = i;
                break;
            }
        }
        minList = getMinList(0);
        for (int i = 0; i < todayMinList.size(); i++) {
            if(times[_MIN].equals(todayMinList.get(i))){
                defaultMin = i;
                break;
            }
        }
        // This runs after the searches above, so its day, hour and minute indexes replace the ones
        // they found.
        setSelectDefault(timeNow, addMin);
        setViewData(dayList, view_wheel_day, defultDay, daySelectListener);
        // Today starts with the today lists; the minute list stays the today list only while the
        // hour index is 0, matching what whenHourChange does.
        if (defultDay == 0) {
            setViewData(todayHourList, view_wheel_hour, defaultHour, hourSelectListener);
            if (defaultHour == 0) {
                setViewData(todayMinList, view_wheel_min, defaultMin, minSelectListener);
            } else {
                setViewData(minList, view_wheel_min, defaultMin, minSelectListener);
            }
        } else {
            setViewData(hourList, view_wheel_hour, defaultHour, hourSelectListener);
            setViewData(minList, view_wheel_min, defaultMin, minSelectListener);
        }
        // The callback is notified once after the wheels are filled, even though no item was
        // picked by hand.
        if(callBack != null){
            callBack.itemChange();
        }
    }

    /**
     * When the hour wheel is on its first item, the day before the selected one is returned, or
     * the fixed literal if the first day is selected.
     */
    public String getSelectDateBefore() {
        if (view_wheel_hour.getCurrentItem() == 0) {
            if(view_wheel_day.getCurrentItem() == 0){
                return "昨天";
            }
            return dayList.get(view_wheel_day.getCurrentItem() - 1);
        } else {
            return dayList.get(view_wheel_day.getCurrentItem());
        }

    }

    public String getSelectDate() {
        return String.valueOf(view_wheel_day.getAdapter().getItem(view_wheel_day.getCurrentItem()));
    }

    /**
     * Joins the three selected items as "day hour:minute"; e.g. day item D with "08" and "30"
     * gives "D 08:30".
     */
    public String getSelectData() {
        StringBuffer sb = new StringBuffer();
        sb.append(view_wheel_day.getAdapter().getItem(view_wheel_day.getCurrentItem())).append(" ")
                .append(view_wheel_hour.getAdapter().getItem(view_wheel_hour.getCurrentItem())).append(":")
                .append(view_wheel_min.getAdapter().getItem(view_wheel_min.getCurrentItem()));
        return String.valueOf(sb);
    }

    /**
     * Relative day labels map to DateUtils.getDay() plus 0, 1 or 2. Other items drop their last
     * character, and items longer than three characters also drop everything up to "月". e.g. "15日"
     * gives 15. The calendar is then set from defultYear, defultMonth, that day and the selected
     * hour and minute; ts milliseconds are added and only "HH:mm" is returned. E.g. 23:50 plus 15
     * minutes gives "00:05".
     */
    public String getTimeAfter(long ts) {
        Calendar calendar = Calendar.getInstance();
        String day = String.valueOf(view_wheel_day.getAdapter().getItem(view_wheel_day.getCurrentItem()));
        int d = 0;
        if(hasDayUnit) {
            if(day.contains("今天")) {
                d = DateUtils.getDay();
            }else if(day.contains("明天")) {
                d = DateUtils.getDay() + 1;
            }else if(day.contains("后天")) {
                d = DateUtils.getDay() + 2;
            }else {
                if(day.length() <= 3) {
                    d = Integer.parseInt(day.substring(0, day.length() - 1));
                }else {
                    d = Integer.parseInt(day.substring(day.indexOf("月") + 1, day.length() - 1));
                }
            }

        }else {
            d = Integer.parseInt(day);
        }
        calendar.set(defultYear, defultMonth, d,
                Integer.parseInt(String.valueOf(view_wheel_hour.getAdapter().getItem(view_wheel_hour.getCurrentItem()))),
                Integer.parseInt(String.valueOf(view_wheel_min.getAdapter().getItem(view_wheel_min.getCurrentItem())))
        );
        long l = calendar.getTimeInMillis();
        return new SimpleDateFormat("HH:mm").format(new Date(l+ts));
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Called after each wheel selection and once at the end of setData.
     */
    public interface CallBack {
        void itemChange();
    }

    //获取选中时间的时间戳
    public long getChoiceTs(){
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int choiceDay = view_wheel_day.getCurrentItem();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int replaceDay = currentDay + choiceDay;
        calendar.set(Calendar.DAY_OF_MONTH, replaceDay);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(String.valueOf(view_wheel_hour.getAdapter().getItem(view_wheel_hour.getCurrentItem()))));
        calendar.set(Calendar.MINUTE, Integer.parseInt(String.valueOf(view_wheel_min.getAdapter().getItem(view_wheel_min.getCurrentItem()))));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String time = TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DEFAULT_DATE_FORMAT);
        ILog.p("getChoiceTs " + time);
        return  calendar.getTimeInMillis();
    }
    /**
     * True only when the day, hour and minute wheels are all on their first item.
     */
    public boolean isSelNow(){
        if(view_wheel_day.getCurrentItem() == 0 && view_wheel_hour.getCurrentItem() == 0 && view_wheel_min.getCurrentItem() == 0){
            return true;
        }
        return false;
    }
}
