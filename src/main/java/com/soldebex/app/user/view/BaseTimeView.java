/*
 * A base class for a bottom date and time picker that builds the lists of strings shown in its
 * columns. Subclasses fill yearList and then monthList before calling getDay, since getDay reads
 * both lists by index. The hour and minute helpers return new lists rather than storing them.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.soldebex.app.user.util.TimeUtils;

import java.util.ArrayList;

/**
 * 时间选择器view
 */

public abstract class BaseTimeView extends BaseBottomView {

    protected ArrayList<String> yearList, monthList, dayList;

    protected ArrayList<String> hourList;

    protected ArrayList<String> minList;

    public BaseTimeView(Context context) {
        super(context);
    }

    public BaseTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With isOld, the years run from 1950 through the current year; otherwise the loop bound
     * reduces to 1 and the list holds only the current year.
     */
    protected void getYearList(boolean isOld) {
        yearList = new ArrayList<>();
        int endYear = TimeUtils.getYear();

        if (isOld) {
            for (int i = 1950; i < endYear + 1; i++) {
                yearList.add("" + i);
            }
        } else {
            for (int i = 0; i < endYear - TimeUtils.getYear() + 1; i++) {
                yearList.add("" + (endYear + i));
            }
        }
    }

    protected void getMonthList(boolean isOld, String year) {
        monthList = new ArrayList<>();

        int startMonth = 12;
        if (isOld) {
            for (int i = 0; i < 12; i++) {
                // Months are zero-padded to two digits, "01" through "12".
                String ss = String.format("%02d", (i + 1));
                monthList.add(ss);
            }
        } else {
            if (!TextUtils.isEmpty(year)) {
                // In the current year the list starts at the current month, so a getMonth of 9
                // gives "09" to "12"; for any other year, or an empty one, the start stays at 12
                // and only "12" is listed.
                startMonth = Integer.parseInt(year) == TimeUtils.getYear() ? TimeUtils.getMonth() : 12;
            }
            for (int i = 0; i < 12 - startMonth + 1; i++) {
                String ss = String.format("%02d", (i + startMonth));
                monthList.add(ss);
            }
        }

    }

    /**
     * 能选的天
     *
     * @param year
     * @param month
     * @param day
     * @param isHasHour
     */
    protected void getDay(int year, int month, String day, boolean isHasHour, int dayCount) {
        // year and month are indexes into yearList and monthList, not calendar values.
        int setYear = Integer.parseInt(yearList.get(year));
        int setMonth = Integer.parseInt(monthList.get(month));

        dayList = new ArrayList<>();


        // day is used as a zero-based index: entry i is labelled with day i + 1.
        int todayTime = Integer.parseInt(day);
        int indexDay = 0;
        int indexNextDay = 0;
        int todayTimeNoSet = TimeUtils.getDayCount(setYear, setMonth);

        // When dayCount runs past the last day of the month, the remainder comes from the next
        // month; with a count of 30, day index 27 and dayCount 7, indexes 27 to 29 (days 28 to 30)
        // are listed, then days 01 to 04 of the next month.
        if (todayTimeNoSet - todayTime < dayCount) {
            //跨月，剩余的天数从下个月算
            indexDay = todayTimeNoSet;
            indexNextDay = dayCount - (todayTimeNoSet - todayTime);
        } else {
            // If the month has room, for example at index 10 with dayCount 7, indexes 10 to 16 are
            // listed, labelled 11 to 17.
            indexDay = todayTime + dayCount;
        }

        for (int i = todayTime; i < indexDay; i++) {
            // With hours, the first three entries read as today, tomorrow and the day after, and
            // the rest as a month and day such as "09月15日"; without hours, only the day number is
            // shown.
            if (isHasHour) {
                if (setMonth >= 10) {
                    if (i == todayTime) {
                        dayList.add("今天");
                    } else if (i == todayTime + 1) {
                        dayList.add("明天");
                    } else if (i == todayTime + 2) {
                        dayList.add("后天");
                    } else {
                        dayList.add(String.format(setMonth + "月%02d日", i + 1));
                    }
                } else {
                    if (i == todayTime) {
                        dayList.add("今天");
                    } else if (i == todayTime + 1) {
                        dayList.add("明天");
                    } else if (i == todayTime + 2) {
                        dayList.add("后天");
                    } else {
                        dayList.add(String.format("0" + setMonth + "月%02d日", i + 1));
                    }
                }
            } else {
                dayList.add(String.format("%02d", (i + 1)));
            }

        }

        for (int i = 0; i < indexNextDay; i++) {
            if (isHasHour) {
                // December rolls over to "01" for the next-month entries.
                if (setMonth < 12) {
                    String timeMonth;
                    if (setMonth + 1 >= 10) {
                        timeMonth = setMonth + 1 + "月";
                    } else {
                        timeMonth = "0" + (setMonth + 1) + "月";
                    }

                    dayList.add(String.format(timeMonth + "%02d日", i + 1));
                } else {
                    dayList.add(String.format("01月%02d日", i + 1));
                }
            } else {
                dayList.add(String.format("%02d", (i + 1)));
            }
        }
    }

    /**
     * This lists the hours from hour through 23, padded to two digits; 20 gives 20, 21, 22 and 23,
     * and 24 or more gives an empty list.
     */
    protected ArrayList<String> getHourList(int hour) {
        ArrayList<String> list = new ArrayList<>();

        for (int i = hour; i < 24; i++) {
            String item = i < 10 ? "0" + i : i + "";
            list.add(item);
        }
        return list;
    }

    /**
     * This lists the minutes from min through 59 in the same padded form.
     */
    protected ArrayList<String> getMinList(int min) {
        ArrayList<String> list = new ArrayList<>();

        for (int i = min; i < 60; i++) {
            String item = i < 10 ? "0" + i : i + "";
            list.add(item);
        }
        return list;
    }
}
