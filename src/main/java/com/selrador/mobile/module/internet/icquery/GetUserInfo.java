/*
 * Looks up a user. Request carries a mobile phone and a company code, and Response returns the
 * user's sign, name, company ID and company short name.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class GetUserInfo {


    public static class Request {

        /**
         * MobilePhone : string
         * CompanyCode : string
         */

        public String MobilePhone;
        public String CompanyCode;

        /**
         * Takes the phone number first and the company code second. Both are strings, so swapped
         * arguments compile silently.
         */
        public Request(String mobilePhone, String companyCode) {

            this.CompanyCode = companyCode;
            this.MobilePhone = mobilePhone;
        }
    }

    public static class Response extends BaseBeanResponse {

        /**
         * Result : {"UserSign":1,"UserName":"string","CompanyID":1,"CompanyShortName":"string"}
         */

        public ResultBean Result;

    }

    public static class ResultBean {
        /**
         * UserSign : 1
         * UserName : string
         * CompanyID : 1
         * CompanyShortName : string
         */

        public long UserSign;
        public String UserName;
        public int CompanyID;
        public String CompanyShortName;

    }
}
