/*
 * Each constant is a distinct bit and NONE is 0, so they combine with OR into one int; for example
 * Add | Edit | Save is 1 + 2 + 64 = 67, and MenuBand sits apart at bit 15.
 */
package com.selrador.mobile.bean.dynamic;

/**
 * 编辑窗权限、列表权限
 * 
 *
 */
public class ViewMenu {
	public static final int MenuBand = 1 << 15;
	public static final int NONE = 0;
	public static final int Add = 1;
	public static final int Edit = 1 << 1;
	public static final int Delete = 1 << 2;
	public static final int Templates = 1 << 5;
	/**
	 * 关闭按钮
	 */
	public static final int Close = 1 << 4;
	public static final int Cancel = 1 << 3;
	public static final int Save = 1 << 6;

	public static final int Ok = 1 << 7;

}
