package com.selrador.mobile.bean.others;

public class WeekItem {

	/**
	 * DayOfWeek int 日期星期（仅周日为0） 
	 * Date yyyy-MM-dd 日期 
	 * Count int 生日人数 
	 * Color int 背景色，0：无，1：红色，2：表示高亮
	 **/
	public int DayOfWeek;
	public String Date;
	public int Count;
	/**
	 * The allowed values are 0 for none, 1 for red and 2 for highlight.
	 */
	public int Color;

}
