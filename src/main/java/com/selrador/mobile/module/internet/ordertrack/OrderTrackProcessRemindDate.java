/*
 * Request sends a RemindDate string, and Response returns a single OACommentBean as Result.
 */
package com.selrador.mobile.module.internet.ordertrack;

import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OrderTrackProcessRemindDate {

    public static class Response extends BaseBeanResponse{
        public OACommentBean Result;
    }

    public static class Request {
        public String RemindDate;
    }
}
