package com.selrador.mobile.bean.scoremanager;

import java.util.ArrayList;

public class ScoreListDetailBean {

	/** 创建日期 */
	public String CreateDate;
	/** 编号 */
	public int DocEntry;
	/** 名称 */
	public String CategoryName;
	/** 备注 */
	public String Remark;
	/** 积分名称 */
	public String RuleName;
	/** 数量 */
	public int Quantity;
	/** 积分类型 0:扣分1:加分 */
	public int IntegralType;
	/** 积分1 */
	public int IntegralQty1;
	/**  积分2 */
	public int IntegralQty2;
	/** 用户编号 */
	public int UserSign;
	/** 被评分人 */
	public String UserName;
	/** 规则编号*/
	public int RuleCode;
	/**
	 * Holds an int flag; its values are not set out in the shown code.
	 */
	public int IsQty;
	/** 新增类型*/
	public int ManualInput;
	/** 单位*/
	public int ManualInputQty;
	/** 分类编号 */
	public int CategoryCode;
	/** 被评分人集合*/
	public ArrayList<Integer> Users;
	/** 被评分人集合名称 */
	public ArrayList<String> UserNames;

}
