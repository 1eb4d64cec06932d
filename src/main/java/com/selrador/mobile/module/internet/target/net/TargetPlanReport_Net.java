/*
 * Report submission: the request carries the reporting user, the quantity as a string with its
 * unit code and name, the report date and a remark. The response adds nothing.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 指标的日、周、月汇报提交
 */
public class TargetPlanReport_Net {
    public static class Request {
        public long ID;
        public long Code;
        public long UserSign;
        public String UserName;
        public String Quantity;
        public int Unit;
        public String UnitName;
        public String ReportDate;
        public String Remark;
    }
    public static class Response extends BaseBeanResponse {}
}
