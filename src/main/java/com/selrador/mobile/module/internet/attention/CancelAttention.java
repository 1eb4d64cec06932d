/*
 * Builds a request that names only the target user number and is answered by a plain base
 * response.
 */
package com.selrador.mobile.module.internet.attention;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CancelAttention {

    public static class Request {
        public long TargetUser;

        public Request(long UserSign) {
            this.TargetUser = UserSign;
        }
    }

    public static class Response extends BaseBeanResponse {
    }

}
