/*
 * Request carries a subject, group type, company, icon URL and member list for a new group, and
 * the response adds no fields. UsersBean stores each member's user sign, company and a boolean
 * notify flag.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 创建同步群
 */

public class IMSyncTribeCreate {
    public static class Request {

        public String Subject;
        public int GroupType;
        public int CompanyID;
        public String IconUrl;
        public List<UsersBean> Users;

        /**
         * The Users list is kept by reference, so later changes by the caller show up in this
         * request.
         */
        public Request(String Subject, int GroupType, int CompanyID, String IconUrl, List<UsersBean> Users) {
            this.Subject = Subject;
            this.GroupType = GroupType;
            this.CompanyID = CompanyID;
            this.IconUrl = IconUrl;
            this.Users = Users;
        }
    }

    public static class UsersBean {

        public long UserSign;
        public boolean IsNotify;
        public int CompanyID;

        public UsersBean() {
        }

        /**
         * Argument order is user, company, notify; the int-based bean in IMSyncTribeChange takes
         * company first.
         */
        public UsersBean(long userSign, int companyID, boolean isNotify) {
            this.UserSign = userSign;
            this.CompanyID = companyID;
            this.IsNotify = isNotify;
        }
    }

    public static class Response extends BaseBeanResponse {
    }
}
