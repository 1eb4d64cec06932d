/*
 * Serializable pairing of a table name with a map from field to name; the map is created with the
 * object, so it is empty rather than null until reassigned.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;
import java.util.HashMap;

public class StaticToDynamicTrance implements Serializable {
	private static final long serialVersionUID = 1L;

	// 表名
	public String tableName;
	// 字段和对应名称
	public HashMap<String, String> transFieldAndName=new HashMap<String, String>();
}
