/*
 * Response that adds a list of ProgramItem entries to the shared HttpResultCommon fields.
 */
package com.selrador.mobile.bean.target;

import com.selrador.mobile.bean.others.HttpResultCommon;

import java.io.Serializable;
import java.util.List;

/**目标规划*/
public class ProgramResult extends HttpResultCommon {

	public List<ProgramItem> Items;
	/**
	 * Static nested entry, so it can be created without a ProgramResult; DateType and CalcType use
	 * the codes in their line comments.
	 */
	public static class ProgramItem implements Serializable{

		public int SplitStatus; // 0:否 1:是
		public int UserSign;
		public int TaskCode;
		public int ID;
		public String Caption;
		public int ObjType;
		//存放值  目标时,此值保存任务的code
		public int Code;
		public int DateType; // 1：日 2：周 3：旬 4：月 5：季 6：半年 7：年
		public int CalcType; // 1：求和 2：求和且均摊 3：取平均值
		public int ResponsibleUser;
		/**
		 * The raw and Str-suffixed close percents are both strings, and this class does no parsing
		 * or formatting of them.
		 */
		public String ClosePercent;
		public String ClosePercentStr;
		public String Caption1;
		public String UnitQtyStr;
		public String UnitSplitQtyStr;
		public String UnitCloseQtyStr;
		public String StartDate;
		public String EndDate;
		public String CreateDate;
		public int ViewStatus;
	}
}
