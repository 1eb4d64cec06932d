/*
 * The Request sets a new Status on the record named by OrderType and DocEntry and carries an
 * attached comment. The Response adds no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class OATaskStatusChange {

    public static class Response extends BaseBeanResponse{
    }

    public static class Request implements Serializable {

        /**
         * OrderType : 1
         * DocEntry : 0
         * Status : 1
         * Comment : {"Content":"string","Relats":[{"BonusType":0,"UserID":0,"CompanyID":0}]}
         */

        public Request(){}
        /**
         * Calls this() first, then copies the three arguments, widening the int DocEntry into the
         * long field. Comment is still set by its field initializer.
         */
        public Request(int OrderType,int DocEntry,int Status){
            this();
            this.OrderType = OrderType;
            this.Status = Status;
            this.DocEntry = DocEntry;
        }
        public int OrderType;
        public long DocEntry;
        public int Status;
        public OACommentBean Comment = new OACommentBean();

    }
}
