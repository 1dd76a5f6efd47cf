/*
 * Static helpers that format the current or a given time with SimpleDateFormat in the default time
 * zone and describe a timestamp relative to today. They also return calendar fields, count the
 * days in a month and compare date strings. Each call builds a new formatter, so the only shared
 * state is the weekDays table and the application context read by is24Hour.
 */
package com.brisalor.user.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.brisalor.user.application.LocationApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The pattern is applied with the default locale and time zone; an invalid pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getCurrentTime(String format) {
        //设置要获取到什么样的时间
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        //获取当前时间
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTimeSecond() {
        //设置要获取到什么样的时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取当前时间
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTimeSecond2() {
        //设置要获取到什么样的时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        //获取当前时间
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTime2() {
        //设置要获取到什么样的时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        //获取当前时间
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    //当前时间加pre毫秒后转换成指定格式
    public static String getTimeAfter(String dateFormat, long pre) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());
        //获得当前时间
        long mCurrentTimeMillis = mCalendar.getTimeInMillis();
        // pre may be negative: 86400000 gives the same clock time one day later, and -3600000
        // gives one hour earlier.
        mCurrentTimeMillis += pre;
        return sdf.format(mCurrentTimeMillis);
    }

    //basePre加pre毫秒后转换成指定格式
    public static String getTimeAfter(String dateFormat, long basePre, long pre) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Pure offset arithmetic on basePre: basePre 0 with pre 3600000 formats the epoch plus one
        // hour in the local zone.
        long mCurrentTimeMillis = basePre;
        mCurrentTimeMillis += pre;
        return sdf.format(mCurrentTimeMillis);
    }

    /**
     * 获取当天是周几
     *
     * @return 周x
     */
    public static String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getWeekOfDate() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays from 0; a Wednesday gives 4 - 1 = 3.
        String day = c.get(Calendar.DAY_OF_WEEK) - 1 + "";
        return weekDays[Integer.parseInt(day)];
    }


    /**
     * 描述性时间格式化
     * 后天 今天 明天 08：59：25
     */
    public static String descriptiveData(long timeStamp) {
        String Ymd = "yyyy-MM-dd HH:mm:ss";


        Calendar ydCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timeStamp);
        String timeFormat = Ymd;
        String weekFormat = null;
        // 当天与目标日期的天数差
        final int preYearIndex = -2;
        final int lastYearIndex = -1;
        final int currentYearIndex = 0;
        final int nextYearIndex = 1;

        boolean hasYear = false;
        if (ydCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR)) {
            hasYear = true;
            // Today's day-of-year minus the target's, so -1 means tomorrow and 1 means yesterday.
            // For example, today at day 100 and a target at day 101 give -1, which picks the
            // tomorrow label with HH:mm:ss. This runs only within the same calendar year, so
            // December 31 against January 1 keeps the full yyyy-MM-dd HH:mm:ss format.
            int indexDay = ydCalendar.get(Calendar.DAY_OF_YEAR) - otherCalendar.get(Calendar.DAY_OF_YEAR);

            switch (indexDay) {
                case lastYearIndex:
                    timeFormat = "HH:mm:ss";
                    weekFormat = "明天";
                    break;
                case currentYearIndex:
                    timeFormat = "HH:mm:ss";
                    weekFormat = "今天";
                    break;
                case nextYearIndex:
                    timeFormat = "HH:mm:ss";
                    weekFormat = "昨天";
                    break;
                case preYearIndex:
                    timeFormat = "HH:mm:ss";
                    weekFormat = "后天";
                    break;
                default:
                    break;
            }

        }
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        String time = sdf.format(otherCalendar.getTime());

        String ret = "";
        // In the same year but outside -2..1, weekFormat stays null, so the result is just the
        // full timestamp, as for other years.
        if (hasYear) {
            if (!TextUtils.isEmpty(weekFormat)) {
                ret += weekFormat + " ";
            }
            return ret += time;
        }
        return time;
    }


    public static int getYear() {
        //开始获取当前时间
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static int getMonth() {
        //开始获取当前时间
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1 to return 1 for January.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        //开始获取当前时间
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DATE);
    }

    /**
     * 判断是否是24小时制
     *
     * @return
     */
    public static boolean is24Hour() {
        // The setting can be absent; the literal-first equals then returns false, so only an
        // explicit "24" counts.
        String timeFormat = Settings.System.getString(LocationApplication.getContext().getContentResolver(), Settings.System.TIME_12_24);
        if ("24".equals(timeFormat)) {
            return true;
        }
        return false;
    }

    public static int getHour() {
        //开始获取当前时间
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }


    public static String getTime(String format, long pre) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        //获取当前毫秒值
        long sysTime = System.currentTimeMillis();
        sysTime += pre;
        //获取当前时间
        Date date = new Date(sysTime);
        return sdf.format(date);
    }

    /**
     * 是否不晚于今天23:59:59
     *
     * @param timestamp
     * @return
     */
    public static boolean isToday(long timestamp) {
        // 获取当天23:59:59的时间戳
        Calendar currentDate = Calendar.getInstance(Locale.getDefault());
        // MILLISECOND keeps its current value, so the boundary falls inside the last second of
        // today; any past timestamp also returns true.
        currentDate.set(Calendar.HOUR_OF_DAY, 23);
        currentDate.set(Calendar.MINUTE, 59);
        currentDate.set(Calendar.SECOND, 59);
        long todaytimestamp = currentDate.getTimeInMillis();
        return timestamp > todaytimestamp ? false : true;
    }

    public static String formatTime(long timestamp, String msgFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(msgFormat);
        return sdf.format(timestamp);
    }

    public static String getSpecifiedDayAfter(int day) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            // Formatting and reparsing the current time drops its milliseconds before the day
            // shift.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(getCurrentTimeSecond());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int Day = c.get(Calendar.DATE);
        // Calendar is lenient by default, so an overflowing day rolls into the next month: January
        // 30 plus 3 gives 02-02 in a non-leap year.
        c.set(Calendar.DATE, Day + day);

        return new SimpleDateFormat("MM-dd").format(c.getTime());
    }

    /**
     * 获取月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDayCount(int year, int month) {
        int day;
        // February's length comes from year % 4 alone: 2024 gives 29 and 2023 gives 28. Any month
        // outside 1..12 gets 30.
        int weight = year % 4;
        boolean isWeight = weight != 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                day = isWeight ? 28 : 29;
                break;
            default:
                day = 30;
        }
        return day;
    }


    /**

     * 时间大小比较

     *

     */

    public static int timeCompare(String t1, String t2){

        // Result codes are 1 when t1 is later, 2 when equal, 3 when earlier, and 0 when either
        // string fails to parse, since the exception is swallowed. For example, "2024-05-01"
        // against "2024-05-02" returns 3.
        int flag = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dt1 = sdf.parse(t1);
            Date dt2 = sdf.parse(t2);

            if(dt2.getTime() < dt1.getTime()){

                flag = 1;               //  时间  t1 > 时间 t2

            }
            else if(dt2.getTime() == dt1.getTime()){

                flag = 2;               //  时间  t1 == 时间 t2
            }else
            if(dt2.getTime() > dt1.getTime()){

                flag = 3;               //  时间  t1 < 时间 t2
            }
        } catch (Exception e) {

        }
        return flag;
    }


    /**

     * 时间大小比较

     *

     */

    public static int timeCompare2(String t1, String t2){

        int flag = 0;

        // The pattern has no year, so both strings parse into the same default year and only
        // month, day, hour and minute are compared; the codes match timeCompare.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

        try {
            Date dt1 = sdf.parse(t1);
            Date dt2 = sdf.parse(t2);

            if(dt2.getTime() < dt1.getTime()){

                flag = 1;               //  时间  t1 > 时间 t2

            }
            else if(dt2.getTime() == dt1.getTime()){

                flag = 2;               //  时间  t1 == 时间 t2
            }else
            if(dt2.getTime() > dt1.getTime()){

                flag = 3;               //  时间  t1 < 时间 t2
            }
        } catch (Exception e) {

        }
        return flag;
    }

}
