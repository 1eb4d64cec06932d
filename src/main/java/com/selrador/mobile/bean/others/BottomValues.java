/*
 * Twelve int constants, all distinct and covering 50000 through 50011 with no gaps, so each value
 * identifies one named entry.
 */
package com.selrador.mobile.bean.others;

public class BottomValues {
	/**
	 * This constant is listed first even though its value, 50007, falls in the middle of the
	 * range.
	 */
	public static final int BOTTOM_APPROVE = 50007;// 我的办公
	public static final int TOP_ALL = 50000;// 全部
	public static final int TOP_ALERT = 50001;// 提醒
	public static final int Bottom_SHARE = 50002;// 分享
	public static final int BOTTOM_TASK = 50003;// 我的代办
	public static final int BOTTOM_LOG = 50004;// 日志
	public static final int Bottom_WEEKLY_PLAN = 50005;// 周计划
	public static final int Bottom_MONTHLY_PLAN = 50006;// 月计划
	public static final int BOTTOM_SHAREUSER=50008;// APPROVE界面分享人
	public static final int BOTTOM_CONTACTS=50009;// 联系人
	public static final int BOTTOM_REPORTFORM=50010;// 通用报表
	public static final int BOTTOM_REPORTFORM_PERSON=50011;// 通用报表_个人
}
