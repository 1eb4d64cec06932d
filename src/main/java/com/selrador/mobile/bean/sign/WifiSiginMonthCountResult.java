/*
 * One page of monthly sign-in totals: paging counters plus a UserItem per user with counts of
 * sign-ins, sign-outs, absences, late arrivals, early leaves and field sign-ins, and expected and
 * actual work minutes with text forms.
 */
package com.selrador.mobile.bean.sign;

import java.util.List;

public class WifiSiginMonthCountResult {

	public int PageSize;
	public int CurrentPage;
	public int TotalPage;
	public List<UserItem> Items;
	public static class UserItem {
		public int UserSign;
		public String UserName;
		public int SignInCount;
		public int SignOutCount;
		/**
		 * 缺勤次数
		 */
		public int ExceptionCount;
		/**
		 * 迟到次数
		 */
		public int LateCount;
		/**
		 * 早退次数
		 */
		public int LeaveEarlyCount;
		/**
		 * 外勤次数
		 */
		public int OutCount;
		/**
		 * 应上班时间(分钟)
		 */
		public int WorkTime;
		public String WorkTimeDesc;
		/**
		 * 实际上班时间(分钟)
		 */
		public int RealWorkTime;
		public String RealWorkTimeDesc;
		public int BPartnerSignCount;
	}
	
}
