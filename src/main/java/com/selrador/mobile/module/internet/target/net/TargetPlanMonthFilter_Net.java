/*
 * Filtered progress call: the request holds a date range, a filter date, an ID and a Filter1 code,
 * and the response wraps a TargetProgressResult.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetProgressResult;

public class TargetPlanMonthFilter_Net {
    public static class Request {
        public String StartDate;
        public String EndDate;
        public String FilterDate;
        public long ID;
        public int Filter1;
    }
    public static class Response extends BaseBeanResponse {
        public TargetProgressResult Result;
    }
}
