/*
 * Stateless formatting helpers that turn epoch milliseconds into display strings, date strings
 * back into epoch milliseconds, and numbers such as prices, distances and byte counts into text.
 * Each method builds a new SimpleDateFormat or DecimalFormat in the default locale and time zone,
 * so calls share no state. Many millisecond formatters treat 0 as no value and return an empty
 * string. The relative-day methods compare Calendar year and day-of-year against the current clock
 * and put today, tomorrow or nearby-day labels in front of the time. Several also wrap parts in a
 * font-colour HTML tag for rich-text display.
 */
package com.soldebex.app.user.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the default time zone into epoch milliseconds, and
     * returns 0 when parsing fails.
     */
    public static long formatDate(String dateStr) {
       SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long ts = 0;
        try {
            date = sdf.parse(dateStr);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  ts;
    }

    public static String formatDateForStopRecord(long time) {
        // The literal Chinese year, month and day characters in the pattern are copied through
        // unchanged between the numeric fields.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return sdf.format(time);
    }

    public static String formatDateForAppealDetail(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf.format(time);
    }

    public static String formatDateForYearMonth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(time);
    }

    public static String formatDateForYearMonthDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(time);
    }

    public static String formatDateForMonthDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(time);
    }

    /**
     * Only the date part is parsed, so the result is local midnight of that day; for example,
     * "2024-03-05" becomes 00:00 local time on that date.
     */
    public static long formatDateNoHour(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        long ts = 0;
        try {
            date = sdf.parse(dateStr);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  ts;
    }

    public static long formatDateNoSecond(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        long ts = 0;
        try {
            date = sdf.parse(dateStr);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  ts;
    }

    public static long formatDateSecond(String dateStr)
    {
        long ts = 0;
        // Same pattern as formatDate, but the catch covers every Exception rather than only
        // ParseException, so any failure while parsing returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
            ts = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  ts;
    }

    public static String formatYearMonthDay(long time) {
        // A time of 0 is treated as no value and gives an empty string instead of the 1970 epoch.
        // The millisecond formatters below follow the same rule.
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(time);
    }

    public static String formatMillis(long time)
    {
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }

    public static String format2Millis(long time)
    {
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        return sdf.format(time);
    }

    public static String format3Millis(long time)
    {
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(time);
    }

    public static String formatDateMillis(long time) {
        if (time == 0)
        {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return sdf.format(time);
    }

    public static String formatDateMillis4Message(long time)
    {
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(time);
    }

    public static String formatMillisYear(long time)
    {
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    public static String formatMillisMonth(long time)
    {
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(time);
    }

    public static String formatMillisChart(long time)
    {
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        return sdf.format(time);
    }


    public static String formatMillisMinute(long time)
    {
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(time);
    }

    public static String formatMillisSecond(long time)
    {
        if(time == 0)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(time);
    }

    public static String formatDouble(double money) {
        // The pattern always prints two decimals with DecimalFormat's default HALF_EVEN rounding;
        // 1.5 becomes "1.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return  decimalFormat.format(money);
    }

    public static String formatDoubleForInt(double money) {
        DecimalFormat decimalFormat = new DecimalFormat("##.#");
        // FLOOR rounds toward negative infinity at one decimal, so 3.79 gives "3.7" and -1.25
        // gives "-1.3".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        double moneyd = Double.valueOf(decimalFormat.format(money));
        // The formatted text is parsed back to test for a whole number. "##.#" already drops a
        // trailing ".0", so 5.04 prints "5" on either branch.
        if(moneyd%1 == 0)
        {
            // Integer.valueOf throws NumberFormatException for whole values beyond the int range,
            // for example 3000000000.
            return String.valueOf(Integer.valueOf(decimalFormat.format(money)));
        }
        else
        {
            return decimalFormat.format(money);
        }
    }

    public static String formatDoubleForIntDecimal(double money) {
        // Two-decimal floor version of formatDoubleForInt: 12.349 gives "12.34", and 7.001 gives
        // "7".
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        double moneyd = Double.valueOf(decimalFormat.format(money));
        if(moneyd%1 == 0)
        {
            return String.valueOf(Integer.valueOf(decimalFormat.format(money)));
        }
        else
        {
            return decimalFormat.format(money);
        }
    }

    public static String formatDoubleForIntOnFloor(double money) {
        // The body is the same as formatDoubleForIntDecimal: floor to two decimals, with whole
        // numbers printed without a fraction.
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        double moneyd = Double.valueOf(decimalFormat.format(money));
        if(moneyd%1 == 0)
        {
            return String.valueOf(Integer.valueOf(decimalFormat.format(money)));
        }
        else
        {
            return decimalFormat.format(money);
        }
    }

    public static String doubleConvertIntTwo(double money)
    {
        // No rounding mode is set, so HALF_EVEN applies: 2.125 gives "2.12", unlike the FLOOR
        // variants above.
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        double moneyd = Double.valueOf(decimalFormat.format(money));
        if (moneyd%1 == 0)
        {
            return String.valueOf(Integer.valueOf(decimalFormat.format(money)));
        } else {
            return decimalFormat.format(money);
        }
    }

    public static String format(long time)
    {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        if(time == 0)
        {
            return "";
        }
        c2.setTimeInMillis(time);
        if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))//同一年
        {
            // Target minus today, so 1 means tomorrow and -1 means yesterday. This is the reverse
            // of the sign used by DateUtils.descriptiveData.
            int ct = (c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR));
            if(ct == 0)//今天
            {
                return "今天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
            else if(ct == -1)//昨天
            {
                return "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
            else if(ct == 1)//明天
            {
                return "明天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
        }
        // Times in other years, and days more than one away, fall back to the full timestamp with
        // seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static String dataFutureFormat(long time)
    {
        if(time == 0)
        {
            return "";
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time);
        if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))//同一年
        {
            // Only today, tomorrow and the day after get a label here. Past days in the same year
            // take the full timestamp on the next lines.
            int ct = (c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR));
            if (ct == 0)//今天
            {
                return "今天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            } else if (ct == 1)//明天
            {
                return "明天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            } else if (ct == 2) {
                return "后天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static String timeOfTravelFormat(long time)
    {
        if(time == 0)
        {
            return "";
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time);
        if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))//同一年
        {
            int ct = (c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR));
            if (ct == 0)//今天
            {
                return "今天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
            else if (ct == 1)//明天
            {
                return "明天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
            else if (ct == 2) //后天
            {
                return "后天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
            else
                return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    public static String timeOfTravelColorFormat(long time)
    {
        if(time == 0)
        {
            return "";
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time);
        if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))//同一年
        {
            int ct = (c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR));
            if (ct == 0)//今天
            {
                // The time is wrapped in a font tag with colour #415FFF and follows the day label
                // with no space. Times in other years are returned without the tag.
                return "今天" + "<font color='#415FFF'>" + new SimpleDateFormat("HH:mm").format(new Date(time)) + "</font>";
            }
            else if (ct == 1)//明天
            {
                return "明天" + "<font color='#415FFF'>" + new SimpleDateFormat("HH:mm").format(new Date(time)) + "</font>";
            }
            else if (ct == 2) //后天
            {
                return "后天" + "<font color='#415FFF'>" + new SimpleDateFormat("HH:mm").format(new Date(time)) + "</font>";
            }
            else
                return "<font color='#415FFF'>" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)) + "</font>";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }


    public static String timeOfCarPoolTravelFormat(long time)
    {
        if(time == 0)
        {
            return "";
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time);
        if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))//同一年
        {
            int ct = (c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR));
            if (ct == 0)//今天
            {
                return "今天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
            else if (ct == 1)//明天
            {
                return "明天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
            else if (ct == 2) //后天
            {
                return "后天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            }
        }
        // Unlike timeOfTravelFormat, this fallback has no year even when the time falls in another
        // year.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }


    public static String getDistanceTime(long time1, long time2)
    {
        long diff;
        long hour = 0;
        long min = 0;
        // Only a positive span with time1 after time2 is formatted; equal or reversed times return
        // an empty string.
        if (time1 > time2) {
            diff = time1 - time2;
        } else {
            return "";
        }
        // 总小时数（不按天折算）
        hour = diff / (60 * 60 * 1000);
        // Remaining minutes after the whole hours are removed; seconds are dropped. For example,
        // 90061000 ms (25 h 1 min 1 s) gives hour 25 and min 1, which print as 25 hours and 1
        // minute.
        min = ((diff / (60 * 1000)) - hour * 60);
        if(hour != 0)
        {
            return hour+"小时" + min + "分钟";
        }
        else if(min !=0)
        {
            return  min + "分钟";
        }
        // A span under one minute gives an empty string.
        return "";
    }

    public static String millisConvertTime(long time)
    {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time);
        if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))//同一年
        {
            int ct = (c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR));
            if (ct == 0)//今天
            {
                return "今天 ";
            } else if (ct == 1)//明天
            {
                return "明天 ";
            } else if (ct == 2) //后天
            {
                return "后天 ";
            }
        }
        // Any day that is not today, tomorrow or the day after, including past days and other
        // years, gets this one generic label with no date.
        return "时间 ";

    }

    public static String parseDist(int meter) {
        // Meters become kilometres, floored to one decimal: 1250 gives "1.2", and 2000 gives "2".
        return formatDoubleForInt(meter/1000d);
    }

    public static String parsePrice(int cent) {
        // Cents become a two-decimal amount: 1999 gives "19.99", and 5 gives "0.05".
        return formatDouble(cent/100d);
    }

    public static String countdownFormat(long time) {
        // The duration is formatted as an instant in the default time zone. The minute field wraps
        // at 60, so 125000 ms gives "02:05", and whole hours are not shown.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        return simpleDateFormat.format(time);
    }

    public static String millisToMinute(long time) {
        // The single "m" prints the minute-of-hour without zero padding, so 125000 ms gives "2".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("m", Locale.CHINA);
        return simpleDateFormat.format(time);
    }

    public static String singleBit(double money) {
        // The "#.0" pattern has no required integer digit, so zero is returned here directly as
        // "0.0".
        if(money == 0)
        {
            return "0.0";
        }
        // One decimal with HALF_EVEN rounding: 3.25 gives "3.2".
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        return String.valueOf(decimalFormat.format(money));
    }

    public static String zeroBit(double money) {
        // The int cast truncates toward zero, so 9.99 gives "9" and -1.5 gives "-1".
        return String.valueOf((int) money);
    }


    public static String parsePrice(double price) {
        return formatDouble(price);
    }


    /**
     * 时间格式的换算
     *
     * @param time 毫秒
     * @return 时间格式
     */
    public static String formatWaitTime(long time) {
        // 得到天数
        long days = time / (1000 * 60 * 60 * 24);
        time = time - days * (1000 * 60 * 60 * 24); // 减去此日的所有毫秒数
        // 得到小时数
        long hours = time / (1000 * 60 * 60);
        time = time - hours * (1000 * 60 * 60); // 减去此小时的所有毫秒数
        // 得到分钟数
        long minutes = time / (1000 * 60);
        time = time - minutes * (1000 * 60); // 减去此分钟的所有毫秒数
        // 得到秒数
        long seconds = time / (1000);
        // Days and hours are computed above but left out of the output. Only minutes and seconds
        // are printed, so 3725000 ms (1 h 2 min 5 s) gives "02:05".
        String fen ;
        String miao ;
        // Pads to two digits; minutes are always below 60 after the hours are removed, so the
        // result is always two digits.
        if (minutes < 10) {
            fen = "0" + "" + minutes ;
        } else
            fen = "" + minutes;

        if (seconds < 10) {
            miao = "0" + "" + seconds;
        } else {
            miao = "" + seconds;
        }
        // The mm:ss text is wrapped in the same #415FFF font tag that timeOfTravelColorFormat
        // uses.
        return "<font color='#415FFF'>" + fen + ":" + miao + "</font>";
    }




    public static String formatTime(long time)
    {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        if(time == 0)
        {
            return "";
        }
        c2.setTimeInMillis(time);
        if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))//同一年
        {
            int ct = (c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR));
            // Today gives an empty string, so callers show nothing for the current day.
            if(ct == 0)//今天
            {
                return "";
            }
            else if(ct == -1)//昨天
            {
                return "昨天";
            }
            else if(ct == 1)//明天
            {
                return "明天";
            }
        }
        // Days outside yesterday, today and tomorrow, and any day in another year, show only month
        // and day.
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }






    public static String byteFormat(long bytes, boolean isSuffix) {
        String[] sizeName = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
        int unit = 1024;
        // Integer log base 1024 picks the unit; bytes of zero or less make the log negative
        // infinity or NaN, so the index is kept at zero or above.
        int index = Math.max(0, (int) (Math.log(bytes) / Math.log(unit)));
        // The size is scaled to the same unit as the suffix, so 512 prints "512.0B".
        double size = bytes / Math.pow(unit, index);
        // Worked example: 1536 bytes gives a log ratio of about 1.06, so index 1, size 1.5 and
        // "1.5KB". With isSuffix false, only "1.5" is returned.
        return isSuffix ? String.format(Locale.ENGLISH, "%.1f%s", size, sizeName[index]) : String.format(Locale.ENGLISH, "%.1f", size);
    }
}
