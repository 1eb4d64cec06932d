/*
 * Requests one person's month of in-office sign statistics, and Response returns a list of
 * OAOutSignPersonBean. Request has only a two-argument constructor, so code that creates one must
 * supply both the user and the month.
 */
package com.selrador.mobile.module.internet.outsign;

import com.selrador.mobile.module.entity.OAOutSignPersonBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 查内勤月统计
 */

public class LookSignMonthShiftStatistics {

    public static class Response extends BaseBeanResponse {
        public List<OAOutSignPersonBean> Result;
    }

    public static class Request {

        public Request(long UserSign, String SignDate) {
            this.UserSign = UserSign;
            this.SignDate = SignDate;
        }

        /**
         * UserSign (long, optional): 被查人 ,
         * SignDate (string, optional): 查班日期 yyyy-mm ,
         */
        public long UserSign;
        public String SignDate;
    }
}
