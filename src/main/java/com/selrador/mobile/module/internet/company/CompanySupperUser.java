/*
 * Reply shape whose Result is a list of SupperUser entries, each with a user sign, a name and an
 * icon URL, the same fields as CompanyHeadUser.HeadUser.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanySupperUser {

    public static class Response extends BaseBeanResponse {
        public List<SupperUser> Result;
    }

    public class SupperUser {
        public long UserSign;
        public String UserName;
        public String IconUrl;
    }

}
