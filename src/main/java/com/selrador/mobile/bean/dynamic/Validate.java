/*
 * Holds a query id and its parameter list for a document validation; unlike the lazily filled
 * lists elsewhere, getParams returns null until setParams is called.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.List;

/** 单据验证式参数 */
public class Validate {
	private int QueryID;
	private List<ValidateParams> Params;

	public List<ValidateParams> getParams() {
		return Params;
	}

	public void setParams(List<ValidateParams> params) {
		Params = params;
	}

	public int getQueryID() {
		return QueryID;
	}

	public void setQueryID(int queryID) {
		QueryID = queryID;
	}


}
