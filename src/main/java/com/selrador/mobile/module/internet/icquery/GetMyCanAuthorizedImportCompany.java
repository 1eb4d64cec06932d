/*
 * Declares a response listing companies with ID, names, icon, an IsAuth int and a lowercase status
 * int.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class GetMyCanAuthorizedImportCompany {


    public static class Response extends BaseBeanResponse {

        public List<ResultBean> Result;

    }

    public static class ResultBean {


        public int CompanyID;
        public String CompanyName;
        public String ShortName;
        public String IconUrl;
        /**
         * IsAuth and status are separate ints, and only status carries the selectable meaning in
         * its comment.
         */
        public int IsAuth;
        public int status;  //0:不可选，1:可选
    }
}
