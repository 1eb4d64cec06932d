/*
 * One page of attendance records: paging counters, then per-user SignItem entries, each holding a
 * list of SignPeople shift records with check-in and check-out times, coordinates, addresses,
 * remarks, status codes and an exception flag.
 */
package com.selrador.mobile.bean.sign;

import java.util.List;

public class AttendanceBean {

	public int CurrentPage;
	public int PageSize;
	public int TotalPage;
	public int TotalRow;
	public List<SignItem>Items;


	/**
	 * Non-static inner class, as is SignPeople inside it, so creating one directly needs an
	 * enclosing instance, written as outer.new SignItem().
	 */
	public class SignItem{
		public String UserName;
		public int UserSign;
		public String CreateDate;
		public List<SignPeople> Items;
		public class SignPeople{
			//班次ID
			public int WorkID;
			public String WorkName;
			//上班时间
			public String WorkTime1;
			//下班时间
			public String WorkTime2;
			//描述
			public String WorkTimeDesc;
			//上下班时间(分钟)
			public int WorkTime;
			public int RealWorkTime;
			public String RealWorkTimeDesc;
			//上班签到状态
			public int InStatus;
			//下班签到状态
			public int OutStatus;
			//上班时间
			public String StartDate;
			//上班经度
			public String Lng1;
			//上班纬度
			public String Lat1;
			//上班地址
			public String Address1;
			//上班备注
			public String Remark1;
			//下班时间
			public String EndDate;
			//下班经度
			public String Lng2;
			//下班纬度
			public String Lat2;
			//下班地址
			public String Address2;
			//下班备注
			public String Remark2;
			//异常标记(1:异常)
			public int IsException;
			public String UserName;
			public int UserSign;
			public String DeptCode;
			public String DeptName;
		}
	}
}
