/*
 * Carries the review status of an agent application: an empty request, and a response that nests
 * its ResultBean inside it.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * S_GetReqStatus 申请代理加盟商时的审核状态
 */
public class GetReqStatus {
    public static class Request {
    }

    public static class Response extends BaseBeanResponse {
        /**
         * Result : {"AgentStatus":3,"RefuseReson":"加VX，再定价！"}
         */

        public ResultBean Result;

        public static class ResultBean {
            /**
             * AgentStatus : 3
             * RefuseReson : 加VX，再定价！
             */

            public int AgentStatus;
            /**
             * Status and AgentRefuseReson are absent from the sample payload; while unset they
             * keep the Java defaults, 0 and null.
             */
            public int Status;
            public String RefuseReson;
            public String AgentRefuseReson;
        }
    }
}
