/*
 * Twelve consecutive int ids, 50000 through 50011, two with a TOP_ prefix and ten with Bottom_ or
 * BOTTOM_; the next free value is 50012, and the prefix casing differs between constants, so
 * search both spellings.
 */
package com.selrador.mobile.custom;

public class BottomValues {
	/**
	 * 所有（包括已选择）
	 */
	public final static int TOP_ALL = 50000;
	/**
	 * 审批预警
	 */
	public final static int TOP_ALERT =50001;
	/**
	 * 共享（包括：自己、部门、部门下属、全公司)
	 */
	public final static int Bottom_SHARE = 50002;
	/**
	 * 任务
	 */
	public final static int  BOTTOM_TASK =50003;
	/**
	 * 日志
	 */
	public final static int BOTTOM_LOG =50004;
	/**
	 * 周计划
	 */
	public final static int Bottom_WEEKLY_PLAN = 50005;
	/**
	 * 月计划
	 */
	public final static int Bottom_MONTHLY_PLAN = 50006;
	
	/**
	 * 审批
	 */
	public final static int BOTTOM_APPROVE = 50007;
	/**
	 * 共享用户
	 */
	public final static int BOTTOM_SHAREUSER = 50008;
	/**
	 * 联系人
	 */
	public final static int BOTTOM_CONTACTS = 50009;
	/**
	 * 报表
	 */
	public final static int BOTTOM_REPORTFORM = 50010;
	
	/**
	 * 报表(个人)
	 */
	public final static int BOTTOM_REPORTFORM_PERSON = 50011;
	
}
