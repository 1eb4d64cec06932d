/*
 * Request attaches a Remark to one sign-in record, chosen by its ID and LineNum. It can be built
 * with the empty constructor or the three-argument one. Response adds no fields.
 */
package com.selrador.mobile.module.internet.outsign;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 添加考勤签到备注
 */

public class AddShiftRecordRemark {

    public static class Response extends BaseBeanResponse {
    }

    public static class Request {

        public Request() {
        }

        public Request(int ID, String remark, int LineNum) {
            this.ID = ID;
            Remark = remark;
            this.LineNum = LineNum;

        }

        public int ID;
        public String Remark;
        public int LineNum;
    }
}
