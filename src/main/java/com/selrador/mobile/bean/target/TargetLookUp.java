/*
 * Serializable page of target tasks: a LookUp list plus PageSize and a ReadOver flag, each LookUp
 * carrying dates and quantities as strings and DateType and CalcType codes.
 */
package com.selrador.mobile.bean.target;

import java.io.Serializable;
import java.util.List;

/**目标任务*/
public class TargetLookUp implements Serializable{

	public List<LookUp> Items;
	public int PageSize;
	public int ReadOver;
	/**
	 * Shares most members with ProgramResult.ProgramItem; it adds Unit and ExecUser and lacks
	 * UnitSplitQtyStr.
	 */
	public static class LookUp implements Serializable{
		public int DateType; // 1：日 2：周 3：旬 4：月 5：季 6：半年 7：年
		public int CalcType; // 1：求和 2：求和且均摊 3：取平均值
		public String ClosePercentStr;
		public int Unit;
		public String StartDate;
		public String EndDate;
		public int TaskCode;
		public String Caption;
		public String CreateDate;
		public String UnitCloseQtyStr;
		public int UserSign;
		public String UnitQtyStr;
		public String ClosePercent;
		public int Code;
		public int ObjType;
		//用于多选时填充后台是否已读
		public int ExecUser;
		public int SplitStatus;
		public int ID;
		public int ResponsibleUser;
		public String Caption1;
		public int ViewStatus;
	}
	
}
