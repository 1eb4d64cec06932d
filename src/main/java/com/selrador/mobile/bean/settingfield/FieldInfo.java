/*
 * Groups a list of field strings under one FieldType code; the constants repeat each
 * ExistFieldType value and add 20 (DOWN_MENU), which no other type list here defines.
 */
package com.selrador.mobile.bean.settingfield;

import java.util.List;

public class FieldInfo {
	public static final int DATA = 1;
	public static final int COUNTS = 2;
	public static final int PICE = 3;
	public static final int TIME = 4;
	public static final int MONEY = 5;
	public static final int CHAR = 8;
	public static final int VALUES = 10;
	public static final int DATA_TIME = 13;
	public static final int DOWN_MENU = 20;
	public int FieldType;
	public List<String> Fields;
	@Override
	public String toString() {
		return "FieldInfo [FieldType=" + FieldType + ", Fields=" + Fields + "]";
	}

}
