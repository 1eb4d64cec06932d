/*
 * Serializable approval template entry with public fields.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class ApproveTemplate implements Serializable
{
	public String Remark;
	
	/**
	 * Starts at -1 until a real template code is assigned.
	 */
	public int TemplateCode = -1;
	
	public int AutoFlow;
}
