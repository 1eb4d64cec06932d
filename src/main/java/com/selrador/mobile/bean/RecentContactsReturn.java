package com.selrador.mobile.bean;

import java.util.List;

/**
 * 最近联系人
 */
public class RecentContactsReturn {
	private List<RecentContacts> Items;

	public List<RecentContacts> getItems() {
		return Items;
	}

	public void setItems(List<RecentContacts> items) {
		Items = items;
	}
}
