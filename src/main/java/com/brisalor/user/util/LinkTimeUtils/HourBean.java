/*
 * One hour inside a DayBean: its padded label and the minute entries that can be picked under that
 * hour.
 */
package com.brisalor.user.util.LinkTimeUtils;

import java.util.List;

public class HourBean
{
	List<MinBean> minBean;
	String hourStr;//小时 09点 10点 11点


	public List<MinBean> getMinBean()
	{
		return minBean;
	}

	public void setMinBean(List<MinBean> minBean)
	{
		this.minBean = minBean;
	}

	public String getHourStr()
	{
		return hourStr;
	}

	public void setHourStr(String hourStr)
	{
		this.hourStr = hourStr;
	}
}
