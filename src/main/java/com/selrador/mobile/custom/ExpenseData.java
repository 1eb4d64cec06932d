/*
 * Response packet holding a list of expense items; its error fields come from PacketBase, and the
 * list is stored as given.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;
import com.selrador.mobile.bean.others.ExpenseDataItems;

import java.util.List;

public class ExpenseData extends PacketBase {

	private List<ExpenseDataItems> Items;

	public List<ExpenseDataItems> getItems() {
		return Items;
	}

	public void setItems(List<ExpenseDataItems> items) {
		Items = items;
	}

	public ExpenseData() {
		super();
	}

	public ExpenseData(List<ExpenseDataItems> items) {
		super();
		Items = items;
	}

}
