/*
 * Turns a count of seconds into an "HH:MM:SS" string with two-digit fields, capped at "99:59:59".
 */
package com.soldebex.app.user.activity.intercity.utils;

public class TimerUtils {
    /**
     * 转换秒数为时分秒格式
     * 最多支持99个小时
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative input gives all zeros.
        if (time <= 0)
            return "00:00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // Example: 3725 seconds gives 62 minutes, so hour 1, minute 2 and second 3725 -
                // 3600 - 120 = 5, producing "01:02:05".
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

   public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; larger and negative values are returned unchanged.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
   }
}
