package com.selrador.mobile.admin.constants;

/**
 * request code constants
 */
public class RequestCodeConstants
{

	/**
	 * add schedule code
	 */
	public final static int REQUEST_CODE_ADD_SCHEDULE = 1;

	/**
	 * delete schedule code
	 */
	public final static int REQUEST_CODE_DELETE_SCHEDULE = 0;

}
