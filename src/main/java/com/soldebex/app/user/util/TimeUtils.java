package com.soldebex.app.user.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting and calendar helpers in the default time zone.
 */
public class TimeUtils {

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats epoch milliseconds with the pattern, e.g. "MM-dd HH:mm".
     */
    public static String getTime(long timeInMillis, String pattern) {
        // A new formatter is made per call; SimpleDateFormat is not thread-safe, so a shared
        // instance would need locking.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Current month, 1 to 12.
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Number of days in the month (1 to 12) of the year.
     */
    public static int getDayCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clearing sets the day to 1. Otherwise today's day, e.g. the 31st, would roll February
        // into March. (2024, 2) gives 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
