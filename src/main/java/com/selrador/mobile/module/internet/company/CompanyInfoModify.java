/*
 * Pairs a Request carrying company profile fields with an empty Response.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyInfoModify {

    /**
     * Every field here also appears in CompanyInfo.ResultBean; ParentName, CompanyCode and the
     * industry fields are left out.
     */
    public static class Request {
        public String CompanyName;
        public String ParentCode;
        public String IconUrl;
        public String ShortName;
        public String Tel;
        public String Address;
        public int UserJoinCond;
    }

    public static class Response extends BaseBeanResponse{

    }

}
