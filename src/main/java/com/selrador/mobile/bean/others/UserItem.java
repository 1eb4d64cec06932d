/*
 * Groups the DataItem entries under one collaborating user, who is identified by a name and an int
 * sign.
 */
package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.List;

// 协作用户下任务
public class UserItem {

	private List<DataItem> DataItems;

	public void setDataItems(List<DataItem> DataItems) {
		this.DataItems = DataItems;
	}

	public List<DataItem> getDataItems() {
		// Creates and stores an empty list on the first read when none was set, so this getter
		// never returns null.
		return DataItems == null ? DataItems = new ArrayList<DataItem>() : DataItems;
	}

	private String UserName;

	private int UserSign;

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
