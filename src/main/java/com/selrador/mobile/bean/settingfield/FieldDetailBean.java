/*
 * Serializable pair of a table id and a table name.
 */
package com.selrador.mobile.bean.settingfield;

import java.io.Serializable;

public class FieldDetailBean implements Serializable {
	public static final long serialVersionUID = 1L;
	/**
	 * 表id
	 */
	public int TableID;
	public String TableName;
}
