/*
 * Request identifies messages by FormID, GroupType, MessageType and TemplateID; Response declares
 * no extra fields.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 删除所有请求
 */
public class MessageDelete {

    public static class Response extends BaseBeanResponse{

    }

    public static class Request {
        /**
         * FormID : 19
         * GroupType : 02
         * MessageType : 0
         * TemplateID : 150
         */

        public String FormID;
        /**
         * Held as an int, so the sample value 02 is the number 2.
         */
        public int GroupType;
        public int MessageType;
        public int TemplateID;
    }
}
