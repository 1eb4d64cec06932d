/*
 * Same shape as DownLoadBean: the common code and message plus a nested result that holds the
 * remote file name.
 */
package com.selrador.mobile.module.internet.updown;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class UpLoadBean {

    /**
     * {
     "Code": 0,
     "Message": "成功",
     "Result": {
     "RemoteFileName": "07dfa0bfa874496da0746924f5ed137c"
     }
     }
     */
    public static class Response extends BaseBeanResponse {

        /**
         * Stays null when the reply JSON has no Result object.
         */
        public UpLoadResultBean Result;
    }
    /**
     * {
     * "RemoteFileName": "07dfa0bfa874496da0746924f5ed137c"
     * }
     */
    public static class UpLoadResultBean{
        public String RemoteFileName;
    }

}
