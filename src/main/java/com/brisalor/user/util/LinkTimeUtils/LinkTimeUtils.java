/*
 * Builds the labels for a day, hour and minute picker that covers seven days starting today.
 * getTimeArray formats the day and year strings, builds zero-padded hour and minute labels, and
 * wraps them into DayBean, HourBean and MinBean trees. It then flattens those trees back into
 * nested string lists. Today offers only the time from now on, while the other six days offer
 * every hour and minute.
 */
package com.brisalor.user.util.LinkTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LinkTimeUtils
{
	public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH点mm分");

	/**
	 * Returns {day labels, hours per day, minutes per day and hour, year labels}, where index i of
	 * every entry refers to the same day.
	 */
	public static Object[] getTimeArray()
	{
		//需要显示的时间数组
		Object[] decision = new Object[4];
		//天数对应的数组

		List<String> yearStrs = new ArrayList<>();
		List<String> dayStrs = new ArrayList<>();


		Calendar c = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy年");
		ArrayList<String> list = new ArrayList<>();

		//这是一个天循环7天的生成器
		{
			// The year is kept per day, so in a range that crosses the end of a year the later
			// entries get the next year's label.
			for (int i = 0; i < 7; i++)
			{
				Date date = c.getTime();
				//yyyy年
				String formatter2Str = formatter2.format(date);
				//MM月dd日
				String formatterStr = formatter.format(date);

				dayStrs.add(formatterStr);
				yearStrs.add(formatter2Str);
				//每次加 1 天
				c.add(Calendar.DATE, 1);
				c.setTime(c.getTime());
			}
		}

		Calendar calendar =Calendar.getInstance();

		// These are read from a second Calendar, because c has already been moved seven days
		// ahead.
		int hour=calendar.get(Calendar.HOUR_OF_DAY);
		int min=calendar.get(Calendar.MINUTE);
		List<String> curHourStrs = new ArrayList<>();
		// Today's hours start at the current hour, so at 22:40 this gives "22点" and "23點"; values
		// under 10 get a leading zero, as in "09点".
		for (int x = hour; x < 24; x++)
		{
			if(x<10){
				curHourStrs.add( "0"+x + "点");
				continue;
			}
			curHourStrs.add(x + "点");
		}
		List<String> curMinStrs = new ArrayList<>();
		// These are the minutes left in the current hour only, so at 22:57 the list runs from
		// "57分" to "59分".
		for (int i = min; i < 60; i++)
		{
			if(i<10){
				curMinStrs.add("0"+i + "分");
				continue;
			}
			curMinStrs.add(i + "分");
		}
		List<String> otherHourStrs = new ArrayList<>();
		for (int x = 0; x < 24; x++)
		{
			if(x<10){
				otherHourStrs.add("0"+x + "点");
				continue;
			}
			otherHourStrs.add(x + "点");
		}

		List<String> otherMinStrs = new ArrayList<>();
		for (int i = 0; i < 60; i++)
		{
			if(i<10){
				otherMinStrs.add("0"+i + "分");
				continue;
			}
			otherMinStrs.add(i + "分");
		}

		List<DayBean> dayBeen = new ArrayList<>();
		for (int i = 0; i < dayStrs.size(); i++)
		{
			DayBean dayBean = new DayBean();
			dayBean.setDayStr(dayStrs.get(i));
			dayBeen.add(dayBean);

			List<HourBean> hourBeans = new ArrayList<>();
			// Day 0 is today: its first hour gets only the remaining minutes, and its later hours
			// get all 60.
			if (i == 0)
			{
				for (int j = 0; j < curHourStrs.size(); j++)
				{
					if (j == 0)
					{
						HourBean hourBean = new HourBean();
						hourBean.setHourStr(curHourStrs.get(j));
						hourBeans.add(hourBean);

						List<MinBean> minBeans = new ArrayList<>();
						for (int k = 0; k < curMinStrs.size(); k++)
						{
							MinBean minBean = new MinBean();
							minBean.setMin(curMinStrs.get(k));
							minBeans.add(minBean);
						}
						hourBean.setMinBean(minBeans);

						// The same list is set on every pass, so the day always holds all the
						// hours added so far.
						dayBean.setHouBean(hourBeans);
					}
					else
					{
						HourBean hourBean = new HourBean();
						hourBean.setHourStr(curHourStrs.get(j));
						hourBeans.add(hourBean);

						List<MinBean> minBeans = new ArrayList<>();
						for (int k = 0; k < otherMinStrs.size(); k++)
						{
							MinBean minBean = new MinBean();
							minBean.setMin(otherMinStrs.get(k));
							minBeans.add(minBean);
						}
						hourBean.setMinBean(minBeans);

						dayBean.setHouBean(hourBeans);
					}
				}
			}
			else
			{
				// Days 1 to 6 get all 24 hours, and each hour gets 60 minutes.
				for (int j = 0; j < otherHourStrs.size(); j++)
				{
					HourBean hourBean = new HourBean();
					hourBean.setHourStr(otherHourStrs.get(j));
					hourBeans.add(hourBean);

					List<MinBean> minBeans = new ArrayList<>();
					for (int k = 0; k < otherMinStrs.size(); k++)
					{
						MinBean minBean = new MinBean();
						minBean.setMin(otherMinStrs.get(k));
						minBeans.add(minBean);
					}
					hourBean.setMinBean(minBeans);

					dayBean.setHouBean(hourBeans);
				}
			}
		}

		//每天的小时
		ArrayList<ArrayList<String>> dayLabel = new ArrayList<>();
		//每天每小时的分钟
		ArrayList<ArrayList<ArrayList<String>>> minLabel = new ArrayList<>();

		// Flattens the bean tree so that hour j of day i lines up with its minute list at the same
		// indices.
		for (int i = 0; i < dayBeen.size(); i++)
		{
			//小时
			ArrayList<String> hours = new ArrayList<>();
			//分钟
			ArrayList<ArrayList<String>> minutesOfHours = new ArrayList<>();
			for (int j = 0; j < dayBeen.get(i).getHouBean().size(); j++)
			{
				hours.add(dayBeen.get(i).getHouBean().get(j).hourStr);
				ArrayList<String> minutes = new ArrayList<>();
				for (int k = 0; k < dayBeen.get(i).getHouBean().get(j).getMinBean().size(); k++)
				{
					minutes.add(dayBeen.get(i).getHouBean().get(j).getMinBean().get(k).min);
				}

				minutesOfHours.add(minutes);

			}
			dayLabel.add(hours);
			minLabel.add(minutesOfHours);
		}

		decision[0] = dayStrs;
		decision[1] = dayLabel;
		decision[2] = minLabel;
		decision[3] = yearStrs;
		return decision;
	}
}
