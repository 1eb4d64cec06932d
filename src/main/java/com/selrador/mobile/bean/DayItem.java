/*
 * Pairs an OrderType with a list of integer counts; getDayCount creates and keeps an empty list
 * when none is set.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class DayItem {
	public int OrderType;
	private List<Integer> DayCount;
	
	public List<Integer> getDayCount() {
		if(DayCount == null){
			DayCount = new ArrayList<Integer>();
		}
		return DayCount;
	}
	public void setDayCount(List<Integer> dayCount) {
		this.DayCount = dayCount;
	}
	
}
