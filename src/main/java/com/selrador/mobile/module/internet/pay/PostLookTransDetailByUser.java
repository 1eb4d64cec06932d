package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 代理商交易明细(分润明细) S_PostLookTransDetailByUser	根据代理商ID查看交易明细
 */
public class PostLookTransDetailByUser {

    public static class Request {

        /**
         * CurrentPage : 1
         * UserSign : 118123123
         */
        public int CurrentPage; //当前页，从1开始
        public int UserSign;
        /**
         * Leaving StartDate or EndDate empty returns every record. The date format is 2017-08-22.
         */
        public String StartDate; //开始时间,为空时查看所有记录 2017-08-22
        public String EndDate;//结束时间 为空时查看所有
    }

    public static class Response extends BaseBeanResponse {

        /**
         * Result : [{"TransCode":1092039018,"OtherTransCode":"字符串","TransAmount":2134,"UserName":"字符串","UserSign":123,"TransDate":"2017-08-22","PayType":0,"Status":0},{"TransCode":1092039018,"OtherTransCode":"字符串","TransAmount":2134,"UserName":"字符串","UserSign":123,"TransDate":"2017-08-22","PayType":0,"Status":0}]
         * TotalRow : 301
         * PageSize : 15
         * CurrentPage : 19
         * TotalPage : 1
         */

        public int TotalRow;
        public int PageSize;
        public int CurrentPage;
        public int TotalPage;
        public List<ResultBean> Result;

        public static class ResultBean {

            /**
             * TransCode : 1092039018
             * OtherTransCode : 字符串
             * TransAmount : 2134
             * UserName : 字符串
             * UserSign : 123
             * TransDate : 2017-08-22
             * PayType : 0
             * Status : 0
             */

            public int TransCode;
            /**
             * OtherTransCode is a String, matching the text sample value and the other beans.
             */
            public String OtherTransCode;
            /**
             * TransAmount is an int here, unlike the double in PostLookTransDetail.
             */
            public int TransAmount;
            public String UserName;
            public int UserSign;
            public String TransDate;
            public int PayType;
            public int Status;

            /**
             * PayUserName is not in the sample, so it may stay null.
             */
            public String PayUserName;


        }
    }
}
