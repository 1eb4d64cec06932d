/*
 * Describes the agent earnings report: the request picks a year and month plus a start and end
 * date, and the response nests a ResultBean, its MonthItemsBean list and each month's DayItemsBean
 * list.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * S_PostLookAgentProfitReport 我的收益
 */
public class PostLookAgentProfitReport {

    public static class Request {
        public int PageYear;//年
        public int PageMonth;//月
        public String EndDate;//结束时间
        public String StartDate;//开始时间
    }

    public static class Response extends BaseBeanResponse {
        /**
         * Result : {"Year":2018,"PageMonth":1,"TodayAmount":10230,"TodayCount":1000,"ReadOver":1,"MonthItems":[{"Year":2018,"Month":1,"SubTotal":10293,"DayItems":[{"Year":2018,"Month":1,"Day":1,"LogType":1,"Amount":10293}]}]}
         */

        public ResultBean Result;

     }

    public static class ResultBean {
        public int PageYear; //年
        public int PageMonth; //月
        /**
         * Amounts here and below are ints, unlike the double amounts in PostLookTransReport.
         */
        public int TodayAmount; //今日收款金额
        public int TodayCount; //今日收款笔数
        public int ReadOver;
        public List<MonthItemsBean> MonthItems;  //月报记录

    }

    public static class MonthItemsBean {
        /**
         * Year : 2018
         * Month : 1
         * SubTotal : 10293
         * DayItems : [{"Year":2018,"Month":1,"Day":1,"LogType":1,"Amount":10293}]
         */

        public int Year; //年
        public int Month; //月
        public int SubTotal; //月收益
        /**
         * In the sample, a month whose only day item has Amount 10293 reports SubTotal 10293.
         */
        public List<DayItemsBean> DayItems;
    }

    /**
     * Day items carry Month and Day but no Year field, so the year is read from the enclosing
     * MonthItemsBean.
     */
    public static class DayItemsBean {
        /**
         * Year : 2018
         * Month : 1
         * Day : 1
         * LogType : 1
         * Amount : 10293
         */

        public int Month; //月
        public int Day; //日
        public int LogType;
        public int Amount; //收益金额
    }
}
