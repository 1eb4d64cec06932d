/*
 * Maps a reply whose Result returns a DocEntry and an UpdateTime string.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MemoDelete {
    /**
     * Result is the only field declared here. The StatusCode and StatusMsg keys in the sample are
     * not declared in this class.
     */
    public static class Response extends BaseBeanResponse{


        /**
         * StatusCode : 0
         * StatusMsg : null
         * Result : {"DocEntry":0,"UpdateTime":"2017-08-21 17:52:58"}
         */

        public ResultBean Result;
    }

    public static class ResultBean {
        /**
         * DocEntry : 0
         * UpdateTime : 2017-08-21 17:52:58
         */

        public int DocEntry;
        public String UpdateTime;
    }



}
