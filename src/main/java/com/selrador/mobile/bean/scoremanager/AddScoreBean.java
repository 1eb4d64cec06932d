/*
 * Carries one score entry with category, rule, two point values, quantity and remark, plus user
 * IDs in Users and user names in UserNames.
 */
package com.selrador.mobile.bean.scoremanager;

import java.util.ArrayList;

/**
 * 功能描述：加分展示Bean
 * 
 */
public class AddScoreBean {
	public int CategoryCode;
	public int CategoryName;
	public int DocEntry;
	public int IntegralQty1;
	public int IntegralQty2;
	public int IntegralType;
	public int IsQty;
	public int ManualInput;
	public int ManualInputQty;
	public int Quantity;
	public String Remark;
	public int RuleCode;
	public String RuleName;
	public int UserSign;
	public String UserName;
	public ArrayList<String> UserNames;
	public ArrayList<Integer> Users;

}
