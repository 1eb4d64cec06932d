/*
 * Creates contacts. Request carries a phone number, user name and company name. Response reports
 * the outcome as a ResultBean with an IsAllSucc flag and two lists, Fails and Success. Each list
 * entry repeats the three request fields and adds a ShowText message, so a caller can tell which
 * phone numbers failed and why.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ConcernCreateCompany {

    public static class Request {
        /**
         * MobilePhone : string
         * UserName : string
         * CompanyName : string
         */

        public String MobilePhone;
        public String UserName;
        public String CompanyName;

        /**
         * Parameters come in the order phone, user name, company name. The assignments run in a
         * different order, which makes no difference because each field is set once.
         */
        public Request(String mobilePhone, String userName, String companyName) {

            this.CompanyName = companyName;
            this.MobilePhone = mobilePhone;
            this.UserName = userName;
        }
    }

    public static class Response extends BaseBeanResponse {
        /**
         * Result : {"Fails":[{"MobilePhone":"string","UserName":"string","CompanyName":"string","ShowText":"string"}],"Success":[{"MobilePhone":"string","UserName":"string","CompanyName":"string","ShowText":"string"}],"IsAllSucc":1}
         */

        public ResultBean Result;

    }

    /**
     * IsAllSucc is an int flag; the sample shows 1. The two lists split the entries by outcome.
     */
    public static class ResultBean {
        /**
         * Fails : [{"MobilePhone":"string","UserName":"string","CompanyName":"string","ShowText":"string"}]
         * Success : [{"MobilePhone":"string","UserName":"string","CompanyName":"string","ShowText":"string"}]
         * IsAllSucc : 1
         */

        public int IsAllSucc;
        public List<ItemBean> Fails;
        public List<ItemBean> Success;

    }

    /**
     * Field names match the request fields, so an entry can be compared with what was sent by
     * MobilePhone, UserName and CompanyName.
     */
    public static class ItemBean {
        /**
         * MobilePhone : string
         * UserName : string
         * CompanyName : string
         * ShowText : string
         */

        public String MobilePhone;
        public String UserName;
        public String CompanyName;
        public String ShowText;

    }
}
