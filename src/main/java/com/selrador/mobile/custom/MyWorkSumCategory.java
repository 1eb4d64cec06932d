/*
 * Named int codes for work-summary categories. The values are not contiguous (1, 2, 8, 10, 17,
 * 18), so they cannot serve as array indexes without a mapping.
 */
package com.selrador.mobile.custom;

public class MyWorkSumCategory {

	/**
	 * 待办工作
	 */
	public static final int PENDING_WORK = 1;

	/**
	 * 我能回执
	 */
	public static final int CAN_I_RETURN_RECEIPT = 2;

	/**
	 * 回复我的
	 */
	public static final int REPLY_MY = 8;

	/**
	 * 收到赞
	 */
	public static final int RECEIVED_PRAISE = 10;

	/**
	 * 我的提醒
	 */
	public static final int RECEIVED_REMIND = 18;

	/**
	 * 收到待办
	 */
	public static final int RECEIVED_UPCOMING = 17;
}
