/*
 * Holds a query id and a ValidateParams list behind accessors.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.List;

/**
 * @Des 验证对象  DefineBand对象 数据层
 */
public class Validate {
	// 节点
	private int QueryID;
	// 细节
	private List<ValidateParams> Params;
	/**
	 * Returns the stored list as is, null until setParams is called, with no lazy creation.
	 */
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
