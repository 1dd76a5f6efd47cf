/*
 * One day in the picker data that LinkTimeUtils builds: a day label plus the hour entries offered
 * under it.
 */
package com.brisalor.user.util.LinkTimeUtils;

import java.util.List;

public class DayBean
{
	List<HourBean> houBean;
	String dayStr;//日期

	public List<HourBean> getHouBean()
	{
		return houBean;
	}

	public void setHouBean(List<HourBean> houBean)
	{
		this.houBean = houBean;
	}

	public String getDayStr()
	{
		return dayStr;
	}

	public void setDayStr(String dayStr)
	{
		this.dayStr = dayStr;
	}
}
