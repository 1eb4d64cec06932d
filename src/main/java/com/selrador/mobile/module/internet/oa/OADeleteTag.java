/*
 * The Request names a record by DocEntry and OrderType and a tag by TagID. Unlike OAAddTag, it
 * sends no TagName.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OADeleteTag {
    public static class Response extends BaseBeanResponse {
    }
    public static class Request {
        /**
         * DocEntry : 1
         * OrderType : 1
         * TagID : 1
         */

        public long DocEntry;
        public int OrderType;
        public int TagID;
    }
}
