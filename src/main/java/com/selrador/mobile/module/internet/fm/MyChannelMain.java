/*
 * Response carrying one FMMineInfo with an icon URL, a user name and a subscription count.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MyChannelMain {

    public static class Response extends BaseBeanResponse {
        public FMMineInfo Result;
    }

    public static class FMMineInfo {
        public String IconUrl;
        public String UserName;
        public int SubCount;
    }
}
