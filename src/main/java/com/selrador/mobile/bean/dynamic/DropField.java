/*
 * Serializable entry in DropItem's item list: a value and its description.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;

public class DropField implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String FieldValue;
	public String FieldDesc;

}
