package com.selrador.mobile.admin.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * schedule constants
 */
public class ScheduleConstants
{

	/**
	 * week
	 * 
	 *
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Week
	{
	}

	/**
	 * month
	 * 
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Month
	{
	}

}
