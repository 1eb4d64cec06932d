/*
 * Groups progress items under one TaskDate, with total and open counts and TargetSummaryItem
 * summary rows.
 */
package com.selrador.mobile.bean.target;

import com.selrador.mobile.module.internet.target.entity.TargetProgressResult.TargetSummaryItem;

import java.util.List;

public class TargetProgressMainBean{
	public int TotalCount;
	public int OpenCount;
	public String TaskDate;
	public List<TargetSummaryItem> TaskSummary;
	public List<TargetProgressBean> Items;
}
