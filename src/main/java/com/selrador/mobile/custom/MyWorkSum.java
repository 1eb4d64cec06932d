/*
 * Holds a list of MyWorkSumItem entries on top of PacketBase, exposed through getItems, setItems
 * and a list-taking constructor.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;

import java.util.ArrayList;
import java.util.List;

public class MyWorkSum extends PacketBase {
	private List<MyWorkSumItem> Items;

	public List<MyWorkSumItem> getItems() {
		// Creates and keeps an empty ArrayList when the field is null, so getItems never returns
		// null. toString reads the field directly and still prints null if getItems was never
		// called.
		if (Items == null) {
			Items = new ArrayList<>();
		}
		return Items;
	}

	public void setItems(List<MyWorkSumItem> items) {
		Items = items;
	}

	public MyWorkSum() {
	}

	public MyWorkSum(List<MyWorkSumItem> items) {
		Items = items;
	}

	@Override
	public String toString() {
		return "MyWorkSum [Items=" + Items + "]";
	}
}
