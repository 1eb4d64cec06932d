/*
 * Request and reply for changing the state of one to-do entry: the request names the entry and its
 * new status code, and the reply adds nothing to the common code and message.
 */
package com.selrador.mobile.module.internet.todo;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class TodoChangeState {

    public static class Request {
        /**
         * "DocEntry": 12402681651300,
         * "Status": 3
         */

        public long DocEntry;
        public int Status;    // 审批状态(3-同意，4-拒绝，5-跳过，6-移交，7-会审)
    }

    /**
     * {"Code":0,"Message":"成功"}
     */
    public static class Response extends BaseBeanResponse {

    }
}
