/*
 * Integer codes for data categories, where 0 means all.
 */
package com.selrador.mobile.custom;

/**
 * 
 * 数据类型
 *
 */
public class DataType {
	public static final int ALL=0;
	//商务伙伴
	public static final int BUSINESS_PARTNER=6;
	// 联系人
	public static final int CONTACTS=7;
	// 项目
		public static final int PROJECTS=8;
}
