/*
 * Request and response pair for adding a call entry to a partner record. The request holds a PRID
 * and a call time, and the response adds no fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class BPartnerRecordAddCall {

    public static class Request {
        public long PRID;
        public String CallTime;

        /**
         * The no-argument constructor leaves PRID at 0 and CallTime null, so both must be set
         * before the request is sent.
         */
        public Request() {
        }

        public Request(long PRID, String callTime) {
            this.PRID = PRID;
            CallTime = callTime;
        }
    }

    public static class Response extends BaseBeanResponse {
    }
}
