/*
 * A single minute label, such as "05分", under an HourBean.
 */
package com.brisalor.user.util.LinkTimeUtils;

public class MinBean
{
	String min;

	public String getMin()
	{
		return min;
	}

	public void setMin(String min)
	{
		this.min = min;
	}
}
