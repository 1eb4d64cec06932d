/*
 * Reply shape for a company profile: a Response wrapping one ResultBean with names, codes, contact
 * details, and the industry as both a numeric code and a display name.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyInfo {

    public static class Response extends BaseBeanResponse {
        public ResultBean Result;
    }

    public static class ResultBean {
        public String CompanyName;
        public int UserJoinCond;
        public String ParentCode;
        public String ParentName;
        public String IconUrl;
        public String IndustryName;
        public String ShortName;
        public String CompanyCode;
        public int Industry;
        public String Tel;
        public String Address;
    }

}
