package com.soldebex.app.user.jg.jmessage.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The time shown above a chat message: the clock time today, "昨天" and the time yesterday, the
 * date and time this year, and the full date before.
 */
public class TimeFormatUtil {

    private final long timeStamp;

    public TimeFormatUtil(Context context, long timeStamp) {
        // The context is not kept.
        this.timeStamp = timeStamp;
    }

    public String getDetailTime() {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp);
        Date date = new Date(timeStamp);
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return format("yyyy年MM月dd日 HH:mm", date);
        }
        // Both dates fall in the same year here, so the day-of-year difference holds. A future
        // timestamp gives a negative count and falls to the date format. Yesterday across New Year
        // gets the full date, not 昨天.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format("HH:mm", date);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", date);
        }
        return format("MM月dd日 HH:mm", date);
    }

    private static String format(String pattern, Date date) {
        // A new formatter is made on every call, so none is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
