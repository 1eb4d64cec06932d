/*
 * Pairs a Request holding a partner code and name with a Response whose Result is a string.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyPartnerModify {

    public static class Request{
        public String Name;
        public long Code;

        public Request() {

        }

        /**
         * Takes the same code and name pair as CompanyPartner.Partner.
         */
        public Request(long code, String name) {
            this.Code = code;
            this.Name = name;
        }
    }

    public static class Response extends BaseBeanResponse{
        public String Result;
    }

}
