/*
 * Holds the reply to a user-authority lookup. Response.Result is a list of ResultBean entries, one
 * per CompanyID, and each entry carries an IsAdmin flag and a list of Auths codes.
 */
package com.selrador.mobile.module.internet.mywork;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class GetUserAuths {

    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : [{"CompanyID":0,"Auths":[0],"IsAdmin":0}]
     */

    public static class ResultBean {
        /**
         * CompanyID : 0
         * Auths : [0]
         * IsAdmin : 0
         */

        public int CompanyID;
        public int IsAdmin;
        public List<Integer> Auths;
    }

    public static class Response extends BaseBeanResponse {
        public List<ResultBean> Result;
    }
}
