/*
 * Serializable record of a table name and ID with a list of FieldInfo groups; toString leaves
 * TableName out.
 */
package com.selrador.mobile.bean.settingfield;

import java.io.Serializable;
import java.util.List;

public class TabeUseField implements Serializable {

	public static final long serialVersionUID = 1L;
	public String TableName;
	public int TableID;
	public List<FieldInfo> FieldInfo;
	@Override
	public String toString() {
		return "TabeUseField [TableID=" + TableID + ", FieldInfo=" + FieldInfo
				+ "]";
	}
}
