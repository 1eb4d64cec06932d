/*
 * Serializable report or comment entry with three constructors: a full report constructor, an
 * empty one, and a reply constructor that fills the Base* fields and stamps CreateDate with the
 * current time.
 */
package com.selrador.mobile.bean.target;

import java.io.Serializable;

import org.joda.time.DateTime;

/** 1.分解报告 2.规划相关里报告 Item*/
public class TargetReportItem implements Serializable {
	public int ID;
	public String UserName;
	public String Remark;
	public int UserSign;
	public int Code;
	public String ReportDate;
	public String UnitQty;
	public String UnitName;
	public int CommentCode;
	public int Unit;
	public int TaskCode;
	
	public String CreateDate;// 系统字段 所有的Item里面会有
	/** 下面几个字段用于@别人时 */
	public int BaseUserSign;
	public String BaseUserName;
	public int BaseCommentCode;
	public String Quantity;

	/**
	 * The quantity argument goes into UnitQty, not Quantity, so Quantity stays null after this
	 * constructor runs.
	 */
	public TargetReportItem(int iD, int code, String reportDate,
			String remark, String quantity, String unitName, int userSign,
			String userName, int commentCode, int taskCode) {
		super();
		ID = iD;
		Code = code;
		ReportDate = reportDate;
		Remark = remark;
		UnitQty = quantity;
		UnitName = unitName;
		this.UserSign = userSign;
		this.UserName = userName;
		CommentCode = commentCode;
		TaskCode = taskCode;
	}

	public TargetReportItem() {
		super();
	}
	/**
	 * Leaves ReportDate, UnitQty, UnitName and TaskCode unset, so they keep their defaults of null
	 * or 0.
	 */
	public TargetReportItem(int iD, int userSign, String userName,
			int commentCode, String remark, int baseUserSign,
			int baseCommentCode, String baseUserName) {

		ID = iD;
		this.UserSign = userSign;
		this.UserName = userName;
		
		CommentCode = commentCode;
		this.Remark = remark;//保留外层评论内容
		
		BaseUserSign = baseUserSign;
		BaseCommentCode = baseCommentCode;
		BaseUserName = baseUserName;
		// Joda DateTime with no arguments takes the current instant in the default time zone;
		// toString then gives ISO 8601 text with milliseconds and zone offset.
		DateTime dateTime = new DateTime();

		CreateDate=dateTime.toString();
	}

}
