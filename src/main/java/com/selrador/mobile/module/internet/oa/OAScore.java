/*
 * The Request sends a Score for one record, named by DocEntry and OrderType, along with an
 * attached OACommentBean.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class OAScore {

    public static class Response extends BaseBeanResponse {
    }

    public static class Request implements Serializable{
        /**
         * DocEntry : 0
         * Score : 5
         * Comment : {"Content":"string","Relats":[{"BonusType":0,"UserID":0,"CompanyID":0}]}
         */

        public long DocEntry;
        public int OrderType;
        public int Score;
        /**
         * Comment starts as a new bean, so callers can fill it without a null check. Java
         * serialization of Request also writes this object, so its type must be serializable.
         */
        public OACommentBean Comment = new OACommentBean();
    }
}
