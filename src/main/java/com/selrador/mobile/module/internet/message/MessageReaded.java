/*
 * Request identifies one message by DocEntry, FormID, TemplateID, CompanyID, GroupType and
 * MessageType; Response declares no fields.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MessageReaded {
    /**
     {
     "DocEntry":0,
     "FormID":"0",
     "TemplateID":0,
     "CompanyID":0,
     "GroupType":0,
     "MessageType":0
     }
     */
    public static class Response extends BaseBeanResponse{

    }

    public static class Request {
        /**
         * DocEntry is long here, while the other ids are ints and FormID is a String.
         */
        public long DocEntry;
        public String FormID;
        public int TemplateID;
        public int CompanyID;
        public int GroupType;
        public int MessageType;
    }
}
