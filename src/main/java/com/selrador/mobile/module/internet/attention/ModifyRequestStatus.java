/*
 * Sets the Status of a request from a given user, using the same labelled codes as
 * AttentionRequestList.Result.Status, and receives a plain base response.
 */
package com.selrador.mobile.module.internet.attention;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ModifyRequestStatus {

    public static class Request {
        public long RequestUser;
        /**
         * 1 同意 2 拒绝 0 未处理
         */
        public int Status;// 1 同意 2 拒绝 0 未处理
    }

    public static class Response extends BaseBeanResponse {

    }
}
