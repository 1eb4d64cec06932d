/*
 * Query data for a form: form, table and field names, paging settings, and a QueryPostParam list
 * that getParams creates and stores on demand.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class FormQueryPostData {

	public String FormID;
	
	public String TableName;
	
	public String FieldName;
	
	public int IsPage;//IsPage是否需要分页，1为需要，并传CurrentPage，0及其他则不需要，不传CurrentPage

	public int CurrentPage;//第几页
	
	private List<QueryPostParam> Params;

	public List<QueryPostParam> getParams() {
		if(Params==null){
			Params =new ArrayList<QueryPostParam>();
		}
		return Params;
	}

	public void setParams(List<QueryPostParam> params) {
		Params = params;
	}
	
	
}
