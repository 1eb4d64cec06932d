/*
 * Holds an order type and a per-month count list. getMonthCount creates and stores an empty list
 * when none is set, so it never returns null.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class DataItem {

	private int OrderType;

	private List<Integer> MonthCount;

	public void setMonthCount(List<Integer> MonthCount) {
		this.MonthCount = MonthCount;
	}

	/**
	 * The created list is kept in the field, so counts added through the returned list persist.
	 */
	public List<Integer> getMonthCount() {
		if (MonthCount == null) {
			MonthCount = new ArrayList<Integer>();
		}
		return MonthCount;
	}

	public void setOrderType(int OrderType) {
		this.OrderType = OrderType;
	}

	public int getOrderType() {
		return this.OrderType;
	}

}
