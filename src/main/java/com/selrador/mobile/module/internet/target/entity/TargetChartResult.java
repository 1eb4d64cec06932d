package com.selrador.mobile.module.internet.target.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Chart summary; Unit is a String here while other target beans use an int Unit.
 */
public class TargetChartResult implements Serializable {

    /**
     * ID	1	long
     * Caption	总结	string
     * Quantity	任务量	string
     * CloseQty	完成数量	string
     * ClosePercent	完成百分比	string
     * ClosePercentStr	完成百分比	string
     * TotalQtyStr	参与专员个数	string
     * CalcType	统计类型	int
     * TotalQty	参与专员个数	string
     * QtyPercent	完成数量比例	string
     * QtyPercentStr	完成数量比例	string
     * QuantityStr	任务量	string
     * CloseQtyStr	完成数量	string
     * IsHide	隐藏项	int
     */

    public long ID;

    public String Caption;

    public String Quantity;

    public String CloseQty;

    public String Unit;

    public String ClosePercent;

    public String ClosePercentStr;

    public String TotalQtyStr;

    public int CalcType;

    public String TotalQty;

    public String QtyPercent;

    public String QtyPercentStr;

    public String QuantityStr;

    public String CloseQtyStr;

    public int IsHide;

    /**
     * Reuses the summary item type from the progress result, so changes there alter this payload
     * too.
     */
    public List<TargetProgressResult.TargetSummaryItem> SubTaskSummaries;

}
