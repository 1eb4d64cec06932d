/*
 * Serializable split-detail tree: the outer class describes the root, and SolutionNodes entries
 * nest to any depth through their own Nodes list, with executors given as NodesExecUser pairs of
 * object type and value. Quantities, percentages and dates arrive as strings, while DateType,
 * CalcType and SumToParent are int codes.
 */
package com.selrador.mobile.bean.target;

import java.io.Serializable;
import java.util.List;

/**用于解析分解详情*/
public class TargetSolutionDetail implements Serializable {

	/**
	 * Static nested node carrying every outer field name plus the ExecUser and Users lists;
	 * walking the tree means recursing into Nodes until it is null or empty.
	 */
	public static class SolutionNodes implements Serializable {

		public int CalcType;
		public int CollectType;
		public int ID;
		public int ParentCode;
		public int HasChild;
		public int UpdateUser;
		public String UserName;
		
		public int PlanType;
		public String Remark;
		public int NodeType;
		public String UpdateTime;
		
		public int Unit;
		public String EndDate;
		
		public String Caption;
		public int ResponsibleUser;
		public String CloseQty;
		public String UnitCloseQty;
		
		public int ObjType;
		public int ViewStatus;
		public int Code;
		public String Quantity;
		public int IsPublic;
		
		public String SplitQty;
		/**已分解量*/
		public String UnitSplitQty;
		public String StartDate;
		
		public String UnitName;
		public int DateType;
		public int NodeCode;
		public int SumToParent;
		
		public int Status;
		public String UnitRate;

		public String Caption1;
		public String ClosePercent;
		public String ClosePercentStr;
		public String CreateDate;
		/**
		 * An int here but a String in the outer class, so copying between a node and its root
		 * needs a conversion.
		 */
		public int DateNum;
		/**执行人*/
		public List<NodesExecUser> ExecUser;
		/**
		 * Self-referencing child list, which lets a nested tree of any depth map onto nodes of
		 * this one type.
		 */
		public List<SolutionNodes> Nodes;
		/**负责人名称*/
		public String ResponsibleUserUserName;
		public int SolutionRelated;
		public int SplitStatus;
		public String StrUnitQty;
		public String UnitCloseQtyStr;
		public String UnitQty;
		public String UnitQtyStr;
		public String UnitSplitQtyStr;
		public String UnitUnSplitQtyStr;
		public String UpdateUserName;
		public int UserSign;
		public List<NodesExecUser> Users;
		public int Version;
	}

	public String CloseQty;
	public int CalcType;
	/**日期节点数*/
	public String DateNum;
	public int NodeType;
	public String Remark;
	public String UpdateTime;
	public int PlanType;
	public int Unit;
	public String EndDate;
	public int ViewStatus;
	public int Version;
	public String ClosePercentStr;
	public String ClosePercent;
	public String StartDate;
	/**是否允许分解*/
	public int SplitStatus;
	public int SolutionRelated;
	/** 本级发布的Code */
	public int NodeCode;
	/**是否为全员可见 0：否（选择类型） 1：是*/
	public int IsPublic;
	public int UpdateUser;
	public String Caption1;
	public String UnitQty;
	public String UserName;
	public String StrUnitQty;
	/**是否含有子分解(若有并且当前方案为最后一层则为规划，否则为目标)*/
	public int HasChild;
	public String CreateDate;
	/**是否为汇总到负责人(-1:为合计,-2:为平均数)*/
	public int SumToParent;
	public int UserSign;
	public int Code;
	/**日期才会有,目标为空*/
	public List<SolutionNodes> Nodes;
	public int DateType;
	/**描述*/
	public String Caption;
	public int ResponsibleUser;
	/**计划数量*/
	public String Quantity;
	/** 状态(分解子目标时沿用父级的) */
	public int Status;
	
	public String UnitSplitQty;
	/**已执行量*/
	public String UnitCloseQty;
	public String UnitName;
	
	public String SplitQty;//单位数量总数
	/**
	 * Static nested so it can be created without a TargetSolutionDetail instance, which its
	 * constructor allows.
	 */
	public static class NodesExecUser implements Serializable{

		public int ObjType;
		public int ObjValue;
		public int Code;
		public String ObjName;
		/**
		 * The only constructor takes type and value, leaving Code 0 and ObjName null; with no
		 * no-argument constructor, every caller must supply both.
		 */
		public NodesExecUser(int objType, int objValue) {
			super();
			ObjType = objType;
			ObjValue = objValue;
		}
	}
	public String UnitQtyStr;
	public String UpdateUserName;
	/**
	 * 负责人名称
	 */
	public String ResponsibleUserUserName;
	/**
	 * 单位数量百分比
	 */
	public String UnitCloseQtyStr;
	/** 单位分解数量 */
	public String UnitSplitQtyStr;
	public String UnitUnSplitQtyStr;
	public int CollectType;
	public int ID;
	public int ParentCode;
	public int ObjType;
	public String UnitRate;
}
