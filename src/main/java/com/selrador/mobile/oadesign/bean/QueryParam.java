/*
 * Serializable query parameter of name, IsConst flag, fields and value, so the lists of it in
 * FormQueryEntity and NavigationSetting can be serialized with them.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;

public class QueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ParamName;
	public int IsConst;
	// 字段 和字段值 利用 逗号','分割
	public String Fields;
	public String ValueData;
}
