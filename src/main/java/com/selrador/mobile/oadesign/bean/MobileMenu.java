/*
 * A deprecated menu entry holding a code, caption and image index.
 */
package com.selrador.mobile.oadesign.bean;

@Deprecated
public class MobileMenu {
	
	public int Code;
	public String Caption;
	public int ImageIndex;
}
