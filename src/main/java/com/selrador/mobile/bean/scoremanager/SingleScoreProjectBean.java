/*
 * Holds one score rule with the same fields as ScoreProjectBean.Items, outside any paging wrapper.
 */
package com.selrador.mobile.bean.scoremanager;

import java.util.ArrayList;

/**
 * 功能描述：积分规则
 * 
 */
public class SingleScoreProjectBean {

	public int RuleCode;
	/**  描述  */
	public String Describe;
	/**  分数  */
	public int IntegralQty;
	/**  创建日期  */
	public String CreateDate;
	public ArrayList<Integer> Users;
	/**  积分分类  */
	public int IntegralType;
	/**  是否所有用户  */
	public int AllUser;

}
