package com.selrador.mobile.bean.sign;

/**
 * Status values: InStatus 1 is on time and 0 is late; OutStatus 1 is normal and 0 is leaving
 * early.
 */
public class SiginItem {
	public String StartDate;
	public String EndDate;
	/**
	 * 上班签到状态 1:正常  0:迟到
	 */
	public int InStatus;
	/**
	 * 下班签到状态 1:正常  0:签退
	 */
	public int OutStatus;
	/**
	 * 签到提交日期
	 */
	public String CreateDate;
}
