/*
 * Paged task listing. Request sends a DataPoint, an IsGetNew flag, search text and department
 * codes, and Response returns ReadOver, a DataPoint and a list of LogisticsBean summaries.
 */
package com.selrador.mobile.module.internet.logistics;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class PostLogisticsList {

    public static class Request {


        /**
         * DataPoint : 635900308000760000
         * IsGetNew : 1
         * SearchText : 搜索条件
         * DeptCodes : ["客户安装","找客户"]
         */

        public long DataPoint;
        public int IsGetNew;
        public String SearchText;
        /**
         * Each entry is a department code string; the list stays null unless assigned.
         */
        public List<String> DeptCodes;
    }

    public static class Response extends BaseBeanResponse {
        /**
         * DataPoint : 635900155140171041
         * ReadOver : 1
         */


        public int ReadOver;
        /**
         * Long on both Request and Response, so a received value can be sent back without
         * narrowing; the 18-digit sample values exceed int's range of about 2.1 billion.
         */
        public long DataPoint;


        public List<LogisticsBean> Result;

    }

    /**
     * One task summary. DocEntry and UserSign are long here but int in
     * GetLogisticsDetail.LogisticDetail, so code moving values into that type must narrow them.
     */
    public static class LogisticsBean {
        /**
         * DocEntry : 24
         * TaskNum : XC2170522
         * U_PackingNum :
         * DeptCode : 车上物流
         * CurrProcedure : 车上物流
         * AllNum : 4
         * UserCompleteNum : 0
         * Lane : C123
         * Direction :
         * OwnerCode : 11
         * OwnerName :
         * CreateDate : 2017/6/22 14:16:00
         * Remark :
         * DocStatus : 2
         * U_BCJSYName :
         */

        public long DocEntry;
        public String TaskNum;
        public String U_PackingNum;
        public String DeptCode;
        public String CurrProcedure;
        public int AllNum;
        public int UserCompleteNum;
        public String Lane;
        public String Direction;
        public long OwnerCode;
        public String OwnerName;
        public String CreateDate;
        public String Remark;
        public int DocStatus;
        public String U_BCJSYName;
        public long UserSign;
    }
}
