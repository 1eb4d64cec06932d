/*
 * Describes the business overview report: the request picks a page year and month plus a date
 * range, and the response nests ResultBean, MonthBean and DayBean lists with double amounts and
 * today's totals.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * S_PostLookTransReport经营概况
 */
public class PostLookTransReport {

    public static class Request {
        public String EndDate;//结束时间,  例:2018-9-11
        public String StartDate;//开始时间,  例:2018-9-11
        /**
         * Both are ints, so a value left unset reaches the request as 0.
         */
        public int PageYear;//当前页年份，为空默认为今年
        public int PageMonth;//当前页月份，为空默认为当前月份
    }

    public static class Response extends BaseBeanResponse {

        /**
         * Result : {"Year":2017,"PageMonth":8,"TodayAmount":0,"TodayCount":0,"ReadOver":1,"MonthItems":[{"Year":2017,"Month":1,"SubTotal":0,"DayItems":[]},{"Year":2017,"Month":2,"SubTotal":0,"DayItems":[]},{"Year":2017,"Month":3,"SubTotal":0,"DayItems":[]},{"Year":2017,"Month":4,"SubTotal":0,"DayItems":[]},{"Year":2017,"Month":5,"SubTotal":0,"DayItems":[]},{"Year":2017,"Month":6,"SubTotal":0,"DayItems":[]},{"Year":2017,"Month":7,"SubTotal":0,"DayItems":[]},{"Year":2017,"Month":8,"SubTotal":0,"DayItems":[]}]}
         */

        public ResultBean Result;

    }

    public static class ResultBean {
        public int PageYear;  //年
        public int PageMonth;//月
        public double TodayAmount;//当天金额
        public int TodayCount;//今天数量
        /**
         * In the sample, PageMonth 8 comes with eight MonthItems, months 1 through 8, each with
         * SubTotal 0 and empty DayItems.
         */
        public int ReadOver;
        public List<MonthBean> MonthItems;
    }

    public static class MonthBean {
        /**
         * Year : 2017
         * Month : 1
         * SubTotal : 0
         * DayItems : []
         */

        public int Year;
        public int Month;
        public double SubTotal;
        public List<DayBean> DayItems;
    }

    /**
     * A DayBean holds only Month, Day and Amount; its year comes from the enclosing MonthBean.
     */
    public static class DayBean {
        public int Month;
        public int Day;
        public double Amount;
    }
}
