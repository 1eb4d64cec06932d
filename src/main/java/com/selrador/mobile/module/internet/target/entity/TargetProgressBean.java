package com.selrador.mobile.module.internet.target.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Progress row of one task; Serializable so it can be passed whole, nested lists included.
 */
public class TargetProgressBean implements Serializable {

    /**
     * ID	1	long
     * UserSign	596	long
     * StartDate	2018-02-06 00:00:00	string
     * EndDate	2018-02-28 23:59:59	string
     * DateType	1	int
     * CalcType	1	int
     * Unit	1	int
     * UnitName	百万	string
     * Code	2	long
     * Caption	新型任务名称	string
     * UnitQty	4000000.000000	string
     * Quantity	1500000.000000	string
     * CloseQty	200000.000000	string
     * ClosePercent	5.000000	double
     * Remark	备注	string
     * CommentCount	0	int
     * PlanCount	0	int
     * ReportCount	0	int
     * ReportDetail	[{"Code":2,"UnitName":"百万","UserSign":596,"Quantity":"200000.000000","ReportDate":"2018-04-27 00:00:00"}]	Array[7]
     * SolutionRelated	未解析	string
     */
    public long ID;
    /**
     * Code为TaskCode,即任务编码
     */
    public long Code;

    public String StartDate;

    public String EndDate;

    public String ClosePercentStr;

    public int DateType;

    public int CalcType;

    public int Unit;

    public String UnitName;

    public String Caption;

    public String UnitQtyStr;

    public String Quantity;//计量值，汇报时使用

    public String UnitCloseQtyStr;

    public String CloseQty;

    /**
     * Unlike the other beans, ClosePercent is a double here, so a string value in the payload will
     * not map to it.
     */
    public double ClosePercent;

    public String Remark;

    public int CommentCount;

    public int PlanCount;

    public int ReportCount;

    public String UserName;

    /**
     * Report history list; may be null when nothing has been reported.
     */
    public List<TargetReportItem> ReportDetail;

    public long UserSign;

    /**
     * Plan history list; each entry carries its own PlanItem list.
     */
    public List<PlanDetailItem> PlanDetail;

    public String SolutionRelated;

    public String UnitCloseQty;

    public int Status;

    public String UnitQty;

    public String SolutionRelatedText;

    /**
     * One report record; ReportDate holds the report time plus the comment time, per the field
     * list above.
     */
    public static class TargetReportItem implements Serializable {
        /**
         * ID	1	long
         * Code	编码(指标、解决方案编码)	long
         * TaskCode	任务编码	long
         * BaseCommentCode	说明	long
         * CommentCode	点评编码	long
         * UserSign	签名	long
         * Quantity	MQuantity	string
         * Unit	计量单位	int
         * UnitName	计量单位	string
         * ReportDate	汇报时间+点评时间	string
         * CreateDate	创建时间	string
         * Remark	备注	string
         * BaseUserName	点评人	string
         * BaseUserSign	点评人Sign	int
         * UserName	汇报人	string
         */

        public long ID;
        public long Code;
        public long TaskCode;
        public long BaseCommentCode;
        public long CommentCode;
        public String Quantity;
        public int Unit;
        public String UnitName;
        public String UnitQty;
        public String ReportDate;
        public String CreateDate;
        public String Remark;
        public String BaseUserName;
        /**
         * BaseUserSign is an int while UserSign is a long; keep the types as they are for mapping.
         */
        public int BaseUserSign;
        public String UserName;
        public long UserSign;
    }

    /**
     * One saved plan for a task, holding its item list.
     */
    public static class PlanDetailItem implements Serializable {
        /**
         * Code	计划编码	long
         * TaskCode	任务编码	long
         * UserSign	计划Sign	long
         * Caption	计划标题	string
         * CreateDate	    二级	string
         * Items	计划内容	Array[11]
         * 计划内容
         * PlanItem	日计划：汇报时间戳
         */
        public long Code;

        public long TaskCode;

        public long UserSign;

        public String Caption;

        public String CreateDate;

        public List<PlanItem> Items;

    }

    /**
     * Plan entry, also sent back when a plan is created.
     */
    public static class PlanItem implements Serializable {

        /**
         * The no-argument constructor is kept next to the two-argument one so the class can still
         * be built by reflection.
         */
        public PlanItem() {

        }

        /**
         * PlanItem	周或月计划：第N周或第N月
         * Content	计划内容
         */
        public int PlanItem;

        public PlanItem(int planItem, String content) {
            PlanItem = planItem;
            Content = content;
        }

        public String Content;
    }

}
