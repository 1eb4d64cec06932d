/*
 * Container band for a query: caption, query id, navigation view name and a lazily created
 * parameter list.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class QueryBand extends Container {
	public String Caption;//根据Caption来显示字段标题 Caption
	public int QueryID; // QueryID
	public String NavigationViewName;//导航视图名称 NavigationViewName
	private List<QueryParam> Params;
	/**
	 * Never returns null; the first call installs an empty list.
	 */
	public List<QueryParam> getParams() {
		if (null == Params) {
			Params = new ArrayList<QueryParam>();
		}
		return Params;
	}

	public void setParams(List<QueryParam> params) {
		Params = params;
	}

}
