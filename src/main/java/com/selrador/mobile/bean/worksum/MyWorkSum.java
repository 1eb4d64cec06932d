/*
 * Packet carrying a list of category and count entries for the work summary.
 */
package com.selrador.mobile.bean.worksum;

import com.selrador.mobile.bean.others.PacketBase;

import java.util.ArrayList;
import java.util.List;

public class MyWorkSum extends PacketBase {
	private List<MyWorkSumItem> Items;

	/**
	 * Creates an empty list on first read, so this getter never returns null. toString reads the
	 * field directly and prints "null" until then.
	 */
	public List<MyWorkSumItem> getItems() {
		if (Items == null) {
			Items = new ArrayList<>();
		}
		return Items;
	}

	public void setItems(List<MyWorkSumItem> items) {
		Items = items;
	}

	public MyWorkSum() {
		super();
	}

	public MyWorkSum(List<MyWorkSumItem> items) {
		super();
		Items = items;
	}

	@Override
	public String toString() {
		return "MyWorkSum [Items=" + Items + "]";
	}

}
