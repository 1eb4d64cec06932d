/*
 * Describes a yearly report query and its paged reply. Request sends a year, an IsMeSend flag and
 * a page number, and each ResultBean gives one company's per-month counts in sent, received, total
 * and other lists.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class LookICReportList {


    public static class Request{
        /**
         * These fields are private with no getters, so only the constructor sets them.
         */
        private int Year;
        private int IsMeSend;
        private int CurrentPage;


        public Request(int year, int isMeSend, int currentPage) {
            Year = year;
            IsMeSend = isMeSend;
            CurrentPage = currentPage;
        }
    }

    public static class Response extends BaseBeanResponse{

        public int PageSize;
        public int TotalPage;
        public int TotalRow;
        public int CurrentPage;

        public List<ResultBean> Result;

    }

    public static class ResultBean{

        public int CompanyID;
        public String CompanyName;
        public List<MothBean> SentMonths;
        public List<MothBean> ReceivedMonths;
        public List<MothBean> TotalMonths;
        public List<MothBean> OtherMonths;


    }

    public static class MothBean{
        public String MonthValue;
        public String MonthLabel;
        public int MonthCount;

    }

}
