/*
 * The Request names a record by DocEntry and OrderType and a tag by TagID and TagName. The
 * Response adds no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OAAddTag {
    public static class Response extends BaseBeanResponse{
    }

    public static class Request {
        /**
         * DocEntry : 1
         * OrderType : 254
         * TagID : 1
         */

        public long DocEntry;
        public int OrderType;
        public int TagID;
        public String TagName;
    }

}
