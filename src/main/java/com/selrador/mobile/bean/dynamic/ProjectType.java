/*
 * Int codes 0 through 3 for view kinds, with NONE as 0.
 */
package com.selrador.mobile.bean.dynamic;

/**
 * 视图类型
 * 
 */
public class ProjectType {
	public static final int NONE = 0;
	public static final int Document = 1;
	public static final int Query = 2;
	public static final int CustomeTable = 3;
}
