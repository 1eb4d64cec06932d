/*
 * Sends a code and a name to create or update an entry, with the code deciding which, and returns
 * a string Result.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyCashModify {
    public static class Response extends BaseBeanResponse {
        public String Result;
    }

    public static class Request {
        public long Code;//0 insert else update
        public String Name;

        /**
         * Takes a long code, so any value other than 0 selects update.
         */
        public Request(long code, String name) {
            Code = code;
            Name = name;
        }

        public Request() {
        }
    }
}
