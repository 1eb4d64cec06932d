/*
 * Top-level progress response: open-task count, CalcType, ReadOver flag, summary rows and a list
 * of TargetProgressMainBean groups.
 */
package com.selrador.mobile.bean.target;

import com.selrador.mobile.module.internet.target.entity.TargetProgressResult.TargetSummaryItem;

import java.util.List;

/**目标进度顶级Bean*/
public class TargetProgressResult {
	public int OpenTaskCount;
	public int CalcType;
	public List<TargetProgressMainBean> Items;
	/**是否可以查看目标 0 不可以 1可以*/
	public int ReadOver;
	public List<TargetSummaryItem> TaskSummary;
}
