/*
 * Serializable table ID and name with its ExistFieldBean list; with no serialVersionUID declared,
 * Java computes one from the class shape.
 */
package com.selrador.mobile.bean.settingfield;

import java.io.Serializable;
import java.util.List;

public class UserExistFieldItem implements Serializable {

	public int TableID;
	public String TableName;
	public List<ExistFieldBean> Fields;
	@Override
	public String toString() {
		return "UserExistFieldItem [TableID=" + TableID + ", TableName="
				+ TableName + ", Fields=" + Fields + "]";
	}
	
}
