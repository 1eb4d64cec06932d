/*
 * Declares a response whose Result lists companies, each with a code, ID, names, icon, creation
 * date text and an AllowImportUser int.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ConcernImportCompanyList {


    /**
     * This sample describes each ResultBean in the list, not Response itself.
     */
    public static class Response extends BaseBeanResponse {

        /**
         * Code : 1
         * CompanyID : 1
         * CompanyName : uuuu
         * ShortName : dwa
         * IconUrl : awfa
         * CreateDate : fds
         * AllowImportUser : 0
         */

        public List<ResultBean> Result;

    }

    public static class ResultBean {
        public int Code;
        public int CompanyID;
        public String CompanyName;
        public String ShortName;
        public String IconUrl;
        public String CreateDate;
        /**
         * AllowImportUser is an int with 0 in the sample; nothing here turns it into a boolean.
         */
        public int AllowImportUser;
    }
}
