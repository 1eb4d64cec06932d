/*
 * Reply shape whose Result is a list of HeadUser entries, each giving a user sign, a display name
 * and an icon URL.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyHeadUser {

    public static class Response extends BaseBeanResponse{
        public List<HeadUser> Result;
    }

    public class HeadUser {
        public long UserSign;
        public String UserName;
        public String IconUrl;
    }

}
