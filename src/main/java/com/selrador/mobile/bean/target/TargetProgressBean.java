/*
 * Serializable item for one target or task in a progress list, with quantities as strings and
 * plan, report and comment details; equals and hashCode both use only Code, so sets, maps and list
 * lookups treat two beans with the same Code as one item.
 */
package com.selrador.mobile.bean.target;

import com.selrador.mobile.bean.others.ShortCommen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**目标进度中(目标/任务)的item实体类*/
public class TargetProgressBean implements Serializable {
	/**
	 * 1.查看规划任务目标进度 当人力分解的时候根据是否被分解判断 当项目时根据项目列表计数判断
	 * 当目标时根据目标分解状态StatusType判断 2.目标下任务进度根据任务状态Status判断
	 */
	public static final int STATUS_NOT_FINISH = 0;
	public static final int STATUS_FINISH = 1;
	public static final int STATUS_CLOSE = 2;
	public int ID;
	/**
	 * Public and mutable; changing Code while the bean is in a hash-based collection leaves it in
	 * the wrong bucket, so it can no longer be found.
	 */
	public int Code;
	public String StartDate;
	public String EndDate;
	public int CalcType;
	public int DateType;
	public int Status;
	public String Caption;
	public int Unit;

	public String CloseQty;

	public int PlanCount;
	public int ReportCount;
	public int CommentCount;
	public String Quantity;
	/**更新进度, 弹框 UnitQty String为字符串,Quantity String为浮点数字符串*/
	public String UnitQty;
	public String UnitName;
	public String UserName;
	public String Remark;
	public int UserSign;
	public List<PlanDetailItem> PlanDetail;
	/**分解报告*/
	public List<TargetReportItem> ReportDetail;
	/**进展评论Bean*/
	private List<ShortCommen> ShortComments;
	public String UnitCloseQty;
	public String UnitQtyStr;
	public String UnitCloseQtyStr;
	public String taskDate;
	public int headerId;

	public int getHeaderId() {
		return headerId;
	}

	public void setHeaderId(int headerId) {
		this.headerId = headerId;
	}

	/**
	 * Creates and stores an empty list when the field is null, so callers can iterate or add
	 * without a null check, and additions to the returned list persist.
	 */
	public List<ShortCommen> getShortComments() {
		if (ShortComments == null)
			ShortComments = new ArrayList<ShortCommen>();
		return ShortComments;
	}

	/**
	 * Stores the reference as given; null is accepted, and the next getShortComments call replaces
	 * it with a new empty list.
	 */
	public void setShortComments(List<ShortCommen> shortComments) {
		ShortComments = shortComments;
	}

	@Override
	public boolean equals(Object mo) {
		if (this == mo) {
			return true;
		} else if (mo == null || getClass() != mo.getClass()) {
			return false;
		} else {
			TargetProgressBean mthat = (TargetProgressBean) mo;
			return this.Code == mthat.Code;
		}
	}

	@Override
	public int hashCode() {
		// Returns Code itself, consistent with equals: two beans with Code 42 both hash to 42.
		return this.Code;
	}
}
