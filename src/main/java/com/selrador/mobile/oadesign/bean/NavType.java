package com.selrador.mobile.oadesign.bean;

public class NavType {
	/**
	 * Values for NavigationSetting.NavType. A mapping from an int value to a target must stay
	 * consistent with these numbers.
	 */
	public static final int RowReocrd = 0;//跳详情
	public static final int Document = 1;//跳转模板
	public static final int Query = 2;//跳转查询
	public static final  int URL=3;//跳转链接
	public static final  int GPS=4;//跳转定位.
	public static final int ApproveTemplet=5;//跳转到模板,待办
}
