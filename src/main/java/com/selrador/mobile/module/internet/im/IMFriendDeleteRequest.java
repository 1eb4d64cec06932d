/*
 * Request sends a RequestUser id and a Status, both as ints; the response has no fields of its
 * own.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IMFriendDeleteRequest {

    public static class Request{
        public int RequestUser;
        public int Status;
    }

    public static class Response extends BaseBeanResponse{
    }
}
