/*
 * Serializable name and value pair with a NotNull flag, kept in the parameter list of
 * FormQueryPostData.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;

public class QueryPostParam implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ParamName;
	public String Value;
	public boolean NotNull;
}
