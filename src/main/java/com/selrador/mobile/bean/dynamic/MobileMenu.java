/*
 * Plain holder for a menu entry: numeric code, caption and image index.
 */
package com.selrador.mobile.bean.dynamic;

public class MobileMenu {
	public int Code;
	public String Caption;
	/**
	 * 图标
	 */
	public int ImageIndex;
}
