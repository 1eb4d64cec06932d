/*
 * Serializable navigation target: menu text, view name, a query id with a lazily created
 * QueryParam list, GPS and URL field names, and link form settings chosen by the NavType field.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigationSetting implements Serializable {

	public String MenuText;
	public String NavigationViewName;

	private List<QueryParam> Params;
	public int QueryID;

	public String GPSField;
	public String URLField;
	// 记录的字段名
	public String LinkKeyField;

	// 加载的模板页面的CODE
	public int LinkForm;
	// 单据包含的字段名
	public String LinkFormField;
	// 是否作为草稿
	public int LinkDraft;
	//跳转的新的页面类型  0-表示从行记录跳转，1 表示从具体的单据跳转，2-表示从查询跳转，3-表示从链接跳转、
	/****link text*****/
	//0 - URLField全路径  含有http开头
	//1 - URLField文件服务器的全路径
	//2 - URLField业务代码对应的类全路径
	/****link text*****/
	public int NavType;

	/**
	 * Returns the stored list, creating it empty on first read, so callers never get null.
	 */
	public List<QueryParam> getParams() {
		if (Params == null)
			Params = new ArrayList<QueryParam>();
		return Params;
	}

	public void setParams(List<QueryParam> params) {
		Params = params;
	}

}
