package com.selrador.mobile.bean.others;

/**
 * 系统通知
 */
public class NotifyGroup {
	public String Content;
	public String NotifyDate;
}
