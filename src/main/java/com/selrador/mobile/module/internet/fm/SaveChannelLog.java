/*
 * Request records a play log with an episode code, the previous play time and an operation type.
 * Response adds no fields.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class SaveChannelLog {

    public static class Request {

        public long EpisodeCode;
        public String PrePlayTime;
        public int OptType;



    }

    public static class Response extends BaseBeanResponse {

    }

}
