/*
 * Static helpers that read the device clock and default time zone to build date strings from
 * SimpleDateFormat patterns, shift dates by an offset, compare date strings and label days near
 * today. Each method builds its own Calendar and formatter. The only shared state is the weekDays
 * table, which getWeekOfDate indexes. descriptiveData labels nearby days with Chinese words, and
 * is24Hour reads the system clock-format setting through the application context.
 */
package com.soldebex.app.user.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.soldebex.app.user.LocationApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one, where Sunday is 1 and Saturday
     * is 7.
     */
    public static String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * The caller supplies the pattern. Formatting uses the default locale and time zone, so the
     * same instant can print differently on devices with other settings.
     */
    public static String getCurrentTime(String s) {
        return new SimpleDateFormat(s).format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTimeSecond() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTimeSecond2() {
        return new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTime2() {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(System.currentTimeMillis()));
    }

    /**
     * The offset ts is in milliseconds and is added to the current time, so a negative value gives
     * a past time; for example, 3600000 formats the time one hour from now.
     */
    public static String getTimeAfter(String s, long ts) {
        SimpleDateFormat sdf =   new SimpleDateFormat(s);
        Calendar  c = Calendar.getInstance(TimeZone.getDefault());
        c.setTimeInMillis(c.getTimeInMillis() + ts);
        return  sdf.format(c.getTimeInMillis());
    }

    /**
     * 根据输入的时间戳获得之后的时间（如一个小时之后，一天之后）
     */
    public static String getTimeAfter(String s, long start, long ts) {
        SimpleDateFormat sdf =   new SimpleDateFormat(s);
        Calendar  c = Calendar.getInstance(TimeZone.getDefault());
        // Unlike the two-argument overload, the base is the caller's start instant and not the
        // current time, so start 0 with ts 0 formats the epoch in the local zone.
        c.setTimeInMillis(start + ts);
        return  sdf.format(c.getTimeInMillis());
    }

    public static String getWeekOfDate() {
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday (4) gives index 3,
        // which always lands inside weekDays.
        int weekIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[Integer.parseInt(weekIndex + "")];
    }



    /**
     * 描述性时间(如:今天 22:02:10)
     */
    public static String descriptiveData(long time) {
        Calendar now = Calendar.getInstance();
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTimeInMillis(time);
        int nowYear = now.get(Calendar.YEAR);
        int beYear = beforeCalendar.get(Calendar.YEAR);
        String fData = "yyyy-MM-dd HH:mm:ss";
        String desc = null;
        // Labels apply only within the same calendar year. A time on January 1 seen on December 31
        // falls through to the full date pattern, because day-of-year values are not compared
        // across years.
        if (nowYear == beYear) {
            // Now minus target, so a positive value means the target is in the past. A target at
            // day 100 seen on day 101 gives 1, which the switch labels as yesterday.
            int intervals = now.get(Calendar.DAY_OF_YEAR) - beforeCalendar.get(Calendar.DAY_OF_YEAR);
            switch (intervals) {
                case -1:
                    desc ="明天";
                    fData = "HH:mm:ss";
                    break;
                case 0:
                    desc ="今天";
                    fData = "HH:mm:ss";
                    break;
                case 1:
                    desc ="昨天";
                    fData = "HH:mm:ss";
                    break;
                case -2:
                    desc ="后天";
                    fData = "HH:mm:ss";
                    break;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat(fData, Locale.getDefault());
        String timeText = format.format(beforeCalendar.getTime());
        // desc stays null when no case matched, and TextUtils.isEmpty treats null as empty, so
        // only the formatted time is returned in that case.
        return TextUtils.isEmpty(desc) ? timeText : desc + " " + timeText;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH is zero-based, so adding one gives 1 for January through 12 for December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }


    public static boolean is24Hour() {
        // The setting holds "24" or "12" as a string. An unset value reads as null, which equals()
        // rejects, so the result is then false.
        return "24".equals(Settings.System.getString(LocationApplication.getContext().getContentResolver(), Settings.System.TIME_12_24));
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }


    public static String getTime(String s, long ts) {
        // Same result as the two-argument getTimeAfter: the current time plus ts milliseconds,
        // formatted with the caller's pattern.
        return new SimpleDateFormat(s).format(new Date(System.currentTimeMillis() + ts));
    }

    /**
     * @param time 毫秒
     * @return true:不晚于今天结束(23:59:59) false:晚于今天
     */
    public static boolean isToday(long time) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Only hour, minute and second are moved; the millisecond field keeps the current clock
        // value, so the cutoff is 23:59:59 plus whatever milliseconds are current.
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);

        // Any earlier instant, including one from past days, also returns true, because there is
        // no lower bound at the start of today.
        return time <= calendar.getTimeInMillis();


    }


    public static String formatTime(long time, String format) {
        return new SimpleDateFormat(format).format(time);
    }




    /**
     * 根据当前日期获得指定日期的日期
     *
     */
    public static String getSpecifiedDayAfter(int day) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            // Formatting the current time to whole seconds and parsing it back drops the
            // milliseconds before the day offset is applied.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateUtils.getCurrentTimeSecond());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int Day = c.get(Calendar.DATE);
        // Calendar is lenient by default, so an overflowing day rolls into the next month; January
        // 30 plus 3 gives 02-02.
        c.set(Calendar.DATE, Day + day);

        return new SimpleDateFormat("MM-dd")
                .format(c.getTime());
    }


    /**
     * 获取一个月的天数
     */
    public static int getDayCount(int year, int month) {
        // Any year divisible by 4 counts as a leap year here, so (2024, 2) returns 29 and (2023,
        // 2) returns 28.
        boolean leapYear = year % 4 == 0;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            return 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        } else if (month == 2) {
            return leapYear ? 29 : 28;
        }
        // Months outside 1 to 12 fall through to 30 instead of raising an error.
        return 30;
    }

    /**
     * Compares two yyyy-MM-dd strings: 1 if time2 is before time1, 2 if they are equal, 3 if time2
     * is later, and 0 if either fails to parse. For example, ("2024-05-02", "2024-05-01") returns
     * 1.
     */
    public static int timeCompare(String time1, String time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int flag = 0;
        try {
            Date dt1 = sdf.parse(time1);
            Date dt2 = sdf.parse(time2);
            if (dt2.getTime() < dt1.getTime()) {
                flag = 1;
            }else if(dt2.getTime() == dt1.getTime()){
                flag = 2;
            }else if(dt2.getTime() > dt1.getTime()){
                flag = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static int timeCompare2(String time1, String time2) {
        // The pattern has no year, so both strings parse into 1970 and only month, day, hour and
        // minute decide the order; the return codes match timeCompare.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        int flag = 0;
        try {
            Date dt1 = sdf.parse(time1);
            Date dt2 = sdf.parse(time2);
            if (dt2.getTime() < dt1.getTime()) {
                flag = 1;
            }else if(dt2.getTime() == dt1.getTime()){
                flag = 2;
            }else if(dt2.getTime() > dt1.getTime()){
                flag = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


}
