/*
 * Response for deleting a channel, with one integer Result beyond the base fields.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class DeleteChannel {

    public static class Response extends BaseBeanResponse {
        public int Result;
    }
}
