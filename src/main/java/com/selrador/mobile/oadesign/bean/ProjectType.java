/*
 * Deprecated project kind codes 0 to 3, where NONE equals the default of an int field.
 */
package com.selrador.mobile.oadesign.bean;

/**
 * ProjectType 项目类型
 * 
 */
@Deprecated
public class ProjectType {
	
	public static final int 	NONE = 0;
	public static final int 	Document = 1;
	public static final int 	Query = 2;
	public static final  int CustomeTable=3;
}
