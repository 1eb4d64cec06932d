/*
 * Serializable target summary: quantities, closed and total amounts and percentages, all held as
 * strings in raw and Str-suffixed forms, plus CalcType and TargetSummaryItem rows.
 */
package com.selrador.mobile.bean.target;

import java.io.Serializable;
import com.selrador.mobile.module.internet.target.entity.TargetProgressResult.TargetSummaryItem;

import java.util.List;

/**目标*/
public class TargetResult implements Serializable {
	
	public int CalcType;
	public String ID;
	public String CloseQty;
	public String Quantity;
	/**
	 * Unit is a String here, though an int in the other target beans.
	 */
	public String Unit;
	public String ClosePercent;
	public String Caption;
	public String CloseQtyStr;
	public String QuantityStr;
	public String TotalQty;
	public String QtyPercent;
	public String QtyPercentStr;
	public String TotalQtyStr;
	public List<TargetSummaryItem> Summary;
	public String ClosePercentStr;
    
 }
