/*
 * Int codes 0 through 5 naming navigation kinds; as plain ints rather than an enum, nothing limits
 * a field to these values.
 */
package com.selrador.mobile.bean.dynamic;

public class NavType {

	public static final int	RowReocrd	=0;// "行记录",
	public static final int	Document	=1;//"单据",
	public static final int	Query	=2;//"查询语句",
	public static final int	URL	=3;//"URL",
	public static final int	GPS	=4;//"GPS",
	public static final int	ApproveTemplet	=5;//"审批模板"
}
