/*
 * Response for a channel subscribe call, returning one integer Result.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ChannelSub {

    public static class Response extends BaseBeanResponse {

        public int Result;

    }
}
