/*
 * Asks for one day's attendance statistics. Request carries only the sign date, set through its
 * single constructor. Response returns one ResultBean with the date, a has-record flag, an info
 * string, the total work time and that day's sign-in records.
 */
package com.selrador.mobile.module.internet.outsign;

import com.selrador.mobile.module.entity.OAOutSignRecordBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 查某日统计
 */

public class LookDayShiftStatistics {

    public static class Response extends BaseBeanResponse {
        public ResultBean Result;

        public static class ResultBean {
            public String Date;
            public int ID;
            public int IsHasRecord;
            public String Info;
            public int TotalWorkTime;
            public List<OAOutSignRecordBean> RecordItem;
        }
    }

    public static class Request {
        public Request(String signDate) {
            SignDate = signDate;
        }

        /**
         * SignDate (string, optional): 签到日期 yyyy-mm-dd
         */
        public String SignDate;
    }
}
