/*
 * Records an outgoing call. Request names the contacted user and company and the call time as a
 * string. Response holds a ResultBean whose fields describe the stored record, but every field of
 * both classes is private, so code outside them cannot read any value directly.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 新建拨号记录
 */
public class CallAddRecord {


    public static class Response extends BaseBeanResponse {

        private ResultBean Result;

    }

    public static class ResultBean {


        /**
         * Code : 0
         * BaseFormID : 0
         * BaseEntry : 0
         * BaseFormID2 : 0
         * BaseEntry2 : 0
         * OptType : 0
         * Title :
         * Content :
         * CreateDate : 0001-01-01T00:00:00
         */

        private int Code;
        private String BaseFormID;
        private int BaseEntry;
        private String BaseFormID2;
        private int BaseEntry2;
        private int OptType;
        private String Title;
        private String Content;
        /**
         * CreateDate stays a raw string; the sample shows a date-time text, and nothing here
         * parses it.
         */
        private String CreateDate;

    }

    public static class Request {

        /**
         * ContactUserSign : 0
         * ContactCompanyID : 0
         * CallTime :
         */


        public long ContactUserSign;
        public int ContactCompanyID;
        /**
         * CallTime is a plain string, so this type checks no format.
         */
        public String CallTime;

        /**
         * Leaves both IDs at 0 and CallTime null, for callers that set the public fields one by
         * one.
         */
        public Request() {

        }

        /**
         * Takes the company ID before the user sign, the reverse of the field order. An int user
         * sign passed first would compile and land in ContactCompanyID.
         */
        public Request(int contactCompanyID, long contactUserSign, String callTime) {
            ContactCompanyID = contactCompanyID;
            ContactUserSign = contactUserSign;
            CallTime = callTime;
        }
    }
}
