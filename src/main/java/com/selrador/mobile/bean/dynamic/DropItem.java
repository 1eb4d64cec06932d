/*
 * Holds a control's choice source: a list of DropField items, a query ID with its QueryParam list,
 * an IsQuery flag, and the names of the value and description fields.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;
import java.util.ArrayList;

public class DropItem implements Serializable {


	private String DescField;
	private int IsQuery;
	private int QueryID;
	private String ValueField;
	private ArrayList<DropField> Items;
	private ArrayList<QueryParam> Params;
	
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
	/**
	 * Both list getters create and store an empty ArrayList when unset, so adding to the returned
	 * list changes this object.
	 */
	public ArrayList<DropField> getItems() {
		if(Items==null){
			Items=new ArrayList<DropField>();
		}
		return Items;
	}
	public void setItems(ArrayList<DropField> items) {
		Items = items;
	}
	public ArrayList<QueryParam> getParams() {
		if(Params==null){
			Params=new ArrayList<QueryParam>();
		}
		return Params;
	}
	public void setParams(ArrayList<QueryParam> params) {
		Params = params;
	}
	

}
