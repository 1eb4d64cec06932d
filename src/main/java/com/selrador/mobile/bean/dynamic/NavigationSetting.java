/*
 * Describes one navigation link: view name, menu text, link target fields, a query id and a lazily
 * created list of query parameters.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigationSetting implements Serializable{//导航
	public String NavigationViewName;//导航视图名称
	public String MenuText;//菜单名称
	public int LinkForm;
	public int NavType;
	public String GPSField;
	public String URLField;
	public int LinkDraft;
	public String LinkFormField;
	public String LinkKeyField;
	private List<QueryParam> Params;

	/**
	 * Creates an empty list on first call, so it never returns null, even after setParams(null).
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

	public int QueryID; 
}
