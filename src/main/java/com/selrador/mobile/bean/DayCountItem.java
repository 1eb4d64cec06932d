/*
 * Holds a list of DayItem entries with start and end date strings; getItems creates the list when
 * it is null, so it never returns null.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class DayCountItem {
	private List<DayItem> Items;
	public String StartDate;
	public String EndDate;
	
	public void setItems(List<DayItem> items) {
		Items = items;
	}

	public List<DayItem> getItems() {
		if(Items == null)
			Items = new ArrayList<DayItem>();
		return Items;
	}
	
}
