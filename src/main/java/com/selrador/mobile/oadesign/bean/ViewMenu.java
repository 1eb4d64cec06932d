/*
 * Menu flag constants: each non-zero value is a distinct single bit, so flags can be combined with
 * bitwise OR and tested with AND; NONE sets no bit.
 */
package com.selrador.mobile.oadesign.bean;

/**
 * 屏幕bottom上部的菜单
 */
public class ViewMenu {

	public static final int Add = 0x001;
	public static final int Edit = 0x002;
	public static final int Delete = 0x004;
	public static final int Templates = 0x020;
	public static final int Save = 0x040;
	public static final int Ok = 0x080;
	public static final int Cancel = 0x008;
	public static final int Close = 0x010;
	public static final int MenuBand = 0x8000;
	public static final int NONE = 0x000;
	
}
