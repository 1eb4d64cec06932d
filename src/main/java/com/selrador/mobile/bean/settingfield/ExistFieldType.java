/*
 * Integer codes for field types that match the numbered list in the field beans; codes 6, 7, 9, 11
 * and 12 have no constant.
 */
package com.selrador.mobile.bean.settingfield;

public class ExistFieldType {
	//字段类型:1.日期、2.数量、3.单价、4.合计、5.总计、6.文本、7.金额、8.单选、9.多选、10.多级
	public static final int Date=1;
	public static final int Quantity=2;
	public static final int Univalent=3;
	public static final int Time=4;
	public static final int SumDec=5;
	public static final int Character_0=8;
	public static final int Numerical=10;
	public static final int Date_time=13;
}
