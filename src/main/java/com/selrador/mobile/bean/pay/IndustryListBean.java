/*
 * Holds one industry entry: a code and its display name.
 */
package com.selrador.mobile.bean.pay;

import java.io.Serializable;

public class IndustryListBean implements Serializable {

	/** 行业代码*/
	public String Code;
	/** 行业名称*/
	public String Name;
	
}
