/*
 * Shapes for listing groups: Request sends one DocEntry, and Response returns a list of
 * Serializable Bean entries with subject, icon, company, group type and user count.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class IMTribeList {

    public static class Response extends BaseBeanResponse {
        public List<Bean> Result;
    }

    public static class Bean implements Serializable{
        public String DocEntry;
        public String Subject;
        public String IconUrl;
        public int CompanyID;

        public int GroupType;

        public int UserCount;

    }

    public static class Request {
        /**
         * Package-private with no setter, so outside this package DocEntry can only be given
         * through the constructor.
         */
        String DocEntry;

        public Request(String docEntry) {
            DocEntry = docEntry;
        }
    }

}
