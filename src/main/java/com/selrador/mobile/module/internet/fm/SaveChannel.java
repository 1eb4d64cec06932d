/*
 * Request sends a channel's code, name, description and image URL to save, and Response returns
 * one integer Result.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class SaveChannel {

    public static class Request {

        public long Code;
        public String ChannelName;
        public String Description;
        public String ImageUrl;

    }

    public static class Response extends BaseBeanResponse {

        public int Result;

    }
}
