package com.selrador.mobile.admin.constants;

/**
 * 接收列表中rowsrs出现的MessEnd字段，未读列表出现的OverRead
 */
public class ReadOverConstant
{

	/**
	 * 未读列表出现，发起列表出现，OverRead（是否阅读，0未读，1已读）
	 */
	public static final int OVER = 1;
	/**
	 * 未完成
	 */
	public static final int NO_OVER = 0;
}
