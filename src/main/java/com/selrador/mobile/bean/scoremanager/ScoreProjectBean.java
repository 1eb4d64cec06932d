/*
 * Holds one page of score rules with full paging counters; each Items entry gives a rule's type,
 * points, description, user scope and user IDs.
 */
package com.selrador.mobile.bean.scoremanager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：积分规则
 * 
 */
public class ScoreProjectBean {

	/**  当前页数  */
	public int CurrentPage;
	/**  每页数量  */
	public int PageSize;
	/**  总记录数  */
	public int TotalRow;
	/**  总页数  */
	public int TotalPage;
	/**  是否读完  */
	public int ReadOver;

	public List<Items> Items;
	
	/**
	 * Inner class, so each rule entry needs an enclosing ScoreProjectBean to be created.
	 */
	public class Items {
		
		/**  分类  */
		public int IntegralType;
		/**  分数  */
		public int IntegralQty;
		/**  描述  */
		public String Describe;
		/**  创建日期  */
		public String CreateDate;
		/**  规则编号  */
		public int RuleCode;
		/**  是否所有用户  */
		public int AllUser;
		public ArrayList<Integer> Users;

	}

}
