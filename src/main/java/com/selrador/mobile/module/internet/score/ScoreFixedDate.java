/*
 * Models a fixed-point score summary: Request sends the score kind, a date range and a ranking
 * year and month, and Response wraps one Result holding the year and month, the cumulative total
 * and rank, the monthly rank and a list of Details. Each Details covers one month with its own
 * total and a list of Items, and each Items is one scored span with a quantity and start and end
 * times. The three toString methods nest, so printing Response walks Result, then each Details,
 * then each Items.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 定点积分
 *
 */
public class ScoreFixedDate {
    public static class Response extends BaseBeanResponse {

        /**
         * A single object rather than a list, unlike the paged responses in this package.
         */
        public Result Result;
        @Override
        public String toString() {
            return "{" +
                    "\"Code\":" + Code +
                    ",\"Msg\":" + "\"" + Msg + "\"" +
                    ",\"Result\":" + "\"" + Result + "\"" +
                    '}';
        }

    }
    /**
     *  "Code":0,
     "Msg":"",
     "Result":{
     "CumRank" : 1,                     //累计排名
     "CumQty" : 120.0,                   //累计积分
     "MonthRank": 1,                    //月排名
     "Year": 2014,                      //年
     "Month": 03,                       //月
     "Details": [                       //详细积分数据集(每月)
     {
         "Month" : 03,                 //月
         "Year" : 2014,               //年
         "Qty" : 40.0,                 //当月积分
         "Items": [                   //本月的积分项目
         {
             "Qty" : 3.0,             //分数
             "StartDate": "2014-04-01 00:00:00.000",       //开始时间
             "EndDate": "2014-04-30 00:00:00.000"          //结束时间

         },
         {
             "Qty" : 40.0,
             "StartDate": "2014-04-01 00:00:00.000",
             "EndDate": "2014-04-30 00:00:00.000"

         }]
     }]}
     */
    public static class Result implements Serializable {
        /**
         * Year : 2014
         * Month : 3
         * CumQty : 120.0
         * CumRank : 1
         * MonthRank : 1
         * Details : [{"Month":3,"Year":2014,"Qty":80.0,"Items":[{"Qty":3.0,"StartDate":"","EndDate":""}]}]
         */
        public int Year;                //年
        public int Month;               //月
        public int CumQty;              //累计积分
        public int CumRank;             //累计排名
        public int MonthRank;           //月排名
        /**
         * One entry per month, each with its own total; CumQty is a separate field, and nothing
         * here sums the months into it.
         */
        public List<Details> Details;   //详细积分数据集(每月)

        @Override
        public String toString() {
            return "{" +
                    "\"CumQty\":" + CumQty +
                    ",\"CumRank\":" + "\"" + CumRank + "\"" +
                    ",\"Month\":" + "\"" + Month + "\"" +
                    ",\"MonthRank\":" + "\"" + MonthRank + "\"" +
                    ",\"Year\":" + "\"" + Year + "\"" +
                    ",\"Details\":" + "\"" + Details + "\"" +
                    '}';
        }

    }




    public static class Details implements Serializable {

        public int Month;       //日期
        public int Qty;         //积分
        public int Year;        //年
        /**
         * The scored spans of one month; their Qty values are stored as sent and are not checked
         * against the month's Qty.
         */
        public List<Items> Items;  //积分项目,数据集


        @Override
        public String toString() {
            return "{" +
                    "\"Month\":" + Month +
                    ",\"Qty\":" + "\"" + Qty + "\"" +
                    ",\"Year\":" + "\"" + Year + "\"" +
                    ",\"Items\":" + "\"" + Items + "\"" +
                    '}';
        }
    }



    public static class Items implements Serializable {
        public int Qty;          //分数
        public String StartDate;//开始时间
        public String EndDate;  //结束时间


        @Override
        public String toString() {
            return "{" +
                    "\"Qty\":" + Qty +
                    ",\"StartDate\":" + "\"" + StartDate + "\"" +
                    ",\"EndDate\":" + "\"" + EndDate + "\"" +
                    '}';
        }
    }



    public static class Request implements Serializable {
        /**
         * "IntegralType": 2, 积分类别 2项目积分  4是荣誉  5是现积分
         "StartDate": "2014-02-25 12:15:26.441",          //开始日期
         "EndDate": "2014-04-25 17:17:26.441",            //结束日期
         "RankYear": 2014,                                //排名年
         "RankMonth": 12                                  //排名月
         */

        public int IntegralType;// 积分类别        6 为累计荣誉 5累计现积分
        public String StartDate;//开始日期
        public String EndDate;  //结束日期
        /**
         * Meaning shifts with IntegralType: for a cumulative kind such as 5 or 6, this pair names
         * the cumulative year and month, so with IntegralType 6 a RankMonth of 12 is read as the
         * cumulative month rather than a ranking month.
         */
        public int RankYear;    //排名年    如果是累计 积分就是累计年
        public int RankMonth;   //排名月    如果是累计 积分就是累计月

        @Override
        public String toString() {
            return "{" +
                    "\"IntegralType\":" + IntegralType +
                    ",\"StartDate\":" + "\"" + StartDate + "\"" +
                    ",\"EndDate\":" + "\"" + EndDate + "\"" +
                    ",\"RankYear\":" + "\"" + RankYear + "\"" +
                    ",\"RankMonth\":" + "\"" + RankMonth + "\"" +
                    '}';
        }
    }
}
