/*
 * Declares a response listing users by sign, name, phone and creation date. It adds a nameLetters
 * string and a stable flag that the sample does not include.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ConcernImportUserList {


    public static class Response extends BaseBeanResponse {

        public List<ResultBean> Result;

    }

    public static class ResultBean {
        /**
         * UserSign : 1
         * UserName : sss
         * MobilePhone : 138
         * CreateDate : 000T00:00:00
         */
        public String nameLetters;
        public boolean stable;
        public int UserSign;
        public String UserName;
        public String MobilePhone;
        public String CreateDate;

        /**
         * Sets only name, letters and phone. UserSign stays 0, CreateDate null and stable false.
         */
        public ResultBean(String  userName, String nameLetters, String mobilePhone) {
            this.UserName = userName;
            this.nameLetters = nameLetters;
            this.MobilePhone = mobilePhone;
        }
    }
}
