/*
 * Maps the reply to a create call. ResultBean returns the new DocEntry, a Version number and an
 * UpdateTime string.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MemoCreate {


    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : {"Version":2147483647,"DocEntry":0,"UpdateTime":"2017-08-21 17:44:17"}
     */

    public static class Response extends BaseBeanResponse{
        public ResultBean Result;


    }

    public static class ResultBean {
        /**
         * Version : 2147483647
         * DocEntry : 0
         * UpdateTime : 2017-08-21 17:44:17
         */

        public int Version;
        /**
         * DocEntry is a long here, while Version is an int whose sample value equals
         * Integer.MAX_VALUE, the top of the int range.
         */
        public long DocEntry;
        public String UpdateTime;
    }
}
