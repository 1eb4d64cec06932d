/*
 * Serializable plan header, with code, task code, caption, user and creation date, that owns its
 * PlanItem lines.
 */
package com.selrador.mobile.bean.target;

import java.io.Serializable;
import java.util.List;

public class PlanDetailItem implements Serializable {

	public int Code;
	public int TaskCode;
	public String Caption;
	public int UserSign;
	public String CreateDate;
	public List<PlanItem> Items;
}
