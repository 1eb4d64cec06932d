package com.selrador.mobile.bean;

/**
 * DayOfWeek counts from 1 for Sunday; Color 0 means no colour.
 */
public class WeekItem {
	//Date    日期	datetime
	//DayOfWeek    星期几	int	1为周日
	//Count    指令数	int
	//Color    颜色编号	int	0无1绿色2橙色3红色4蓝色
	public String Date ;
	public int DayOfWeek;
	public int Count;
	public int Color;
}
