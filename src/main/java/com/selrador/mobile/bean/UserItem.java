/*
 * A named user with a list of data items.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class UserItem {
	private List<DataItem> DataItems;
	private String UserName;
	private int UserSign;

	public void setDataItems(List<DataItem> DataItems) {
		this.DataItems = DataItems;
	}

	/**
	 * The getter creates and keeps an empty list when none is set, so it never returns null. It
	 * also replaces a null stored through the setter, which makes the result safe to add to
	 * directly.
	 */
	public List<DataItem> getDataItems() {
		if (DataItems == null) {
			DataItems = new ArrayList<DataItem>();
		}
		return DataItems;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserSign(int UserSign) {
		this.UserSign = UserSign;
	}

	public int getUserSign() {
		return UserSign;
	}

}
