/*
 * Pages through a month's attendance statistics per user. Request sends the date plus CurrentPage
 * and LastRowNum. Response returns one Bean per user with absence, late, early-leave, field and
 * sign counts and work times, alongside page and row totals.
 */
package com.selrador.mobile.module.internet.outsign;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 查月统计
 */

public class LookMonthShiftStatistics {

    public static class Response extends BaseBeanResponse {
        public int CurrentPage;
        public int PageSize;
        public int TotalPage;
        public int TotalRow;
        public List<Bean> Result;
    }

    public static class Bean {
        public long UserSign;
        public String UserName;
        public int AbsenteeismCount;
        public int LeaveEarlyCount;
        public int BeLateCount;
        public int FieldCount;
        public int SignInCount;
        public int SignOutCount;
        public int TotalWorkTime;
        public int RealWorkTime;
    }

    public static class Request {
        public String SignDate;
        public int LastRowNum;
        public int CurrentPage;

        public Request() {
        }

        /**
         * The argument order differs from the field order: currentPage comes before lastRowNum, so
         * swapping them sends the page number as the row number.
         */
        public Request(String signDate, int currentPage,int lastRowNum) {
            SignDate = signDate;
            LastRowNum = lastRowNum;
            CurrentPage = currentPage;
        }
    }
}
