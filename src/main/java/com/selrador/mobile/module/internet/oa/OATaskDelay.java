/*
 * The Request sends a DelayDate string for the record given by DocEntry and attaches an
 * OACommentBean. The Response adds no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OATaskDelay {
    public static class Response extends BaseBeanResponse {
    }

    public static class Request {
        /**
         * DocEntry : 0
         * DelayDate : 2017-07-25 18:40:10
         * Comment : {"Content":"string","Relats":[{"BonusType":0,"UserID":0,"CompanyID":0}]}
         */

        public long DocEntry;
        public String DelayDate;
        /**
         * Comment is created up front, so it is not null unless it is reassigned.
         */
        public OACommentBean Comment = new OACommentBean();
    }
}
