package com.selrador.mobile.bean.dynamic;

/**
 * Codes for the kind of data a choose-value field picks from.
 */
public class ChooseValueType {

	
	public static final int NONE = 0;    //无数据
	public static final int User = 1;//用户
	public static final int Customer = 2;//客户
	public static final int supplier = 3;//供应商
	public static final int BP = 4;//供应商和客户
	public static final int Project = 5;//项目编码（单层）
	public static final int Expense= 6;//费用编码
	public static final int BPProject = 7;//业务伙伴和项目的联合数据
	
	/**
	 * Values 8 to 12 are the same sources as 2, 3, 4, 5 and 7, except locked records are not
	 * filtered out.
	 */
	public static final int CustomerAll = 8;//客户（不过滤是否锁定
	public static final int supplierAll = 9;//供应商（不过滤是否锁定）
	public static final int BPAll = 10;//供应商和客户（不过滤是否锁定）
	public static final int ProjectAll = 11;//项目（不过滤是否锁定）
	public static final int BPProjectAll = 12;//供应商和客户和项目的联合数据（不过滤是否锁定）
	
	public static final int CARD_GROUP = 13;//卡片分组
	
}
