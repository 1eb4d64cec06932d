/*
 * Serializable record of a TableID string, a name and a field count, all printed by toString.
 */
package com.selrador.mobile.bean.settingfield;

import java.io.Serializable;

public class FieldBean implements Serializable{

	public static final long serialVersionUID = 1L;
	public String TableID;
	public String Name;
	public int FieldCount;
	@Override
	public String toString() {
		return "FieldBean [TableID=" + TableID + ", Name=" + Name
				+ ", FieldCount=" + FieldCount + "]";
	}
	
	
}
