/*
 * Carries a form, table and field name with paging values, plus a list of QueryPostParam entries
 * that getParams creates empty when none is set.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

public class FormQueryPostData {
	public String FormID;
	public String TableName;
	public String FieldName;
	public int CurrentPage;
	public int IsPage;

	private List<QueryPostParam> Params;
	public List<QueryPostParam> getParams() {
		if (Params == null)
			Params = new ArrayList<QueryPostParam>();
		return Params;
	}

	public void setParams(List<QueryPostParam> params) {
		Params = params;
	}
}
