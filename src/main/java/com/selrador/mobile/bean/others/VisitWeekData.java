package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个人的拜访周报: 本周与本月的拜访次数及每天的明细
 */
public class VisitWeekData {
	public int UserSign;
	public String UserName;
	public int WeekTotalCount;
	public int MonthTotalCount;
	public int WeekColor;
	public int MonthColor;
	private List<WeekItem> Items;

	public List<WeekItem> getItems() {
		if (Items == null) {
			Items = new ArrayList<WeekItem>();
		}
		return Items;
	}
}
