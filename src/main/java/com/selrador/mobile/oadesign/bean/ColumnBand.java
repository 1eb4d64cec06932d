/*
 * Column band for one field, holding its caption, its label width when shown on one line, a width
 * percentage, a multi-line flag, spacing, input font and picker settings.
 */
package com.selrador.mobile.oadesign.bean;

public class ColumnBand extends Container {
	public String FieldName;

	public String Caption;
	/**
	 * 文本和选择框同一行,标题宽度
	 */
	public int LableWidth;
	/**
	 * 百分比
	 */
	public int Percent;
	/**
	 * 是否文本框为多行0=否1=是
	 */
	public int MultiLine;
	/**
	 * 列之间的间距
	 */
	public int Distance;
	/**
	 * 输入框的字体
	 */
	public CusFont ValueFont;
	/**
	 * 弹框选择控件
	 */
    public ChooseValue ChooseValue;
}
