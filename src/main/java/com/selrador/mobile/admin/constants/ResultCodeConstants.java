package com.selrador.mobile.admin.constants;

/**
 * result code constants
 */
public class ResultCodeConstants
{

	/**
	 * delete schedule
	 */
	public final static int RESULT_CODE_DELETE_SCHEDULE = 2;

}
