/*
 * Pairs a group name with a list of ChildsItem entries, set either through the two-argument
 * constructor or through the setters. The list reference is stored and returned as given, with no
 * copy made.
 */
package com.selrador.mobile.bean.others;

import com.selrador.mobile.custom.ChildsItem;

import java.util.List;

public class MyInformationData {

	private String groupName;
	private List<ChildsItem> childsItem;
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public List<ChildsItem> getChildsItem() {
		return childsItem;
	}
	public void setChildsItem(List<ChildsItem> childsItem) {
		this.childsItem = childsItem;
	}
	public MyInformationData() {
		super();
	}
	public MyInformationData(String groupName, List<ChildsItem> childsItem) {
		super();
		this.groupName = groupName;
		this.childsItem = childsItem;
	}
	
	
	
	
}
