/*
 * Data source for a drop-down control: fixed items, the names of the description and value
 * columns, an IsQuery flag, a query id and that query's parameters. getItems and getParams create
 * and keep an empty list on first access, so neither returns null. Passing null to a setter brings
 * back an empty list on the next get, and items added to a returned list stay in the bean.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取控件用到的数据 脚本 描述列
 */
public class DropItem implements Serializable {
	/**
	 * 控件值数据源
	 */
	private ArrayList<DropField> Items;
	/**
	 * 描述列
	 */
	private String DescField;
	/**
	 * 值列
	 */
	private String ValueField;
	private int IsQuery;
	/**
	 * 控件的脚本参数，需要设置参数是用于脚本的参数
	 */
	private ArrayList<QueryParam> Params;

	/**
	 *  脚本ID
	 */
	private int QueryID;

	public String getDescField() {
		return DescField;
	}

	public void setDescField(String descField) {
		DescField = descField;
	}

	public int getIsQuery() {
		return IsQuery;
	}

	public void setIsQuery(int isQuery) {
		IsQuery = isQuery;
	}

	public int getQueryID() {
		return QueryID;
	}

	public void setQueryID(int queryID) {
		QueryID = queryID;
	}

	public String getValueField() {
		return ValueField;
	}

	public void setValueField(String valueField) {
		ValueField = valueField;
	}

	public ArrayList<DropField> getItems() {
		if (Items==null)
		{
			Items=new ArrayList<>();
		}
		return Items;
	}

	public void setItems(ArrayList<DropField> items) {
		Items = items;
	}

	public ArrayList<QueryParam> getParams() {
		if (Params==null)
		{
			Params=new ArrayList<>();
		}
		return Params;
	}

	public void setParams(ArrayList<QueryParam> params) {
		Params = params;
	}
}
