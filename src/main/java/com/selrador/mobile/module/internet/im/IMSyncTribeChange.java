/*
 * Request sends a list of UsersBean entries, each a user sign, an int IsNotify and a company; the
 * response adds no fields.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 修改同步群信息
 */

public class IMSyncTribeChange {
    public static class Request {

        public List<UsersBean> Users;

    }


    public static class UsersBean {

        public long UserSign;
        /**
         * IsNotify is an int here but a boolean in the UsersBean of IMSyncTribeCreate, so the two
         * types cannot be swapped.
         */
        public int IsNotify;
        public int CompanyID;


        public UsersBean() {
        }

        /**
         * Argument order is company, notify, user, unlike the user-first order of the other
         * UsersBean constructors.
         */
        public UsersBean(int companyID, int isNotify, long userSign) {
            this.CompanyID = companyID;
            this.IsNotify = isNotify;
            this.UserSign = userSign;
        }
    }

    public static class Response extends BaseBeanResponse {

    }
}
