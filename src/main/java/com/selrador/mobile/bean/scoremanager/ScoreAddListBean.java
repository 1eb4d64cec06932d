/*
 * Holds one page of score entries: PageSize and ReadOver describe the page, and Items holds the
 * entries.
 */
package com.selrador.mobile.bean.scoremanager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述：加分列表Bean
 * 
 */
public class ScoreAddListBean {

	public int PageSize; // 每页数量
	public int ReadOver; // 是否读完
	public ArrayList<Items> Items;


	/**
	 * Items is an inner class, so creating one needs an enclosing ScoreAddListBean instance and
	 * each item keeps a reference to it.
	 */
	public class Items implements Serializable {

		public String CategoryName;
		public ArrayList<String> UserNames;
		public int DocEntry;
		public int ManualInput;
		public int CategoryCode;
		public int IntegralQty1;
		public int IntegralQty2;
		public int IsQty;
		public int ManualInputQty;
		public int Quantity;
		public int RuleCode;
		public int CompanyID;
		public int UserSign;
		public String Remark;
		public String RuleName;
		public String UserName;
		public String CreateDate;
		public ArrayList<Integer> Users;
	}

}
