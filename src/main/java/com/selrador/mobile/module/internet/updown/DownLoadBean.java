/*
 * Reply bean that holds a remote file name inside a nested result object, beside the common code
 * and message fields.
 */
package com.selrador.mobile.module.internet.updown;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class DownLoadBean {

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
        public DownResultBean Result;
    }

    /**
     * {
     * "RemoteFileName": "07dfa0bfa874496da0746924f5ed137c"
     * }
     */
    public static class DownResultBean {
        public String RemoteFileName;            //07dfa0bfa874496da0746924f5ed137c
    }

}
