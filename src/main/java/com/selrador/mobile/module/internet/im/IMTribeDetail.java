/*
 * Response describing one group: subject, type, icon, company, MainUser and a member list. Each
 * UsersBean member carries a name, pinyin, icon, company, master flag and IM account fields.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class IMTribeDetail {
    public static class Response extends BaseBeanResponse {

        public IMTribeResultBean Result;
    }


    public static class IMTribeResultBean {
        public String Subject;
        public int GroupType;
        public String IconUrl;
        public int CompanyID;
        public int MainUser;
        public List<UsersBean> Users;

        /**
         * Subject starts as an empty string rather than null; every other field keeps its default.
         */
        public IMTribeResultBean() {
            this.Subject = "";
        }
    }


    public static class UsersBean {
        /**
         * "UserSign": "long",
         * "UserName": "string",
         * "PinYin": "string",
         * "IconUrl": "string",
         * "CompanyID": 0
         * "IsMaster": 0
         * "appkey": "string",
         * "ImUserID": "string"
         */

        public long UserSign;
        public String UserName;
        public String PinYin;
        public String IconUrl;
        public int CompanyID;
        public int IsMaster;
        public String appkey;
        public String ImUserID;
    }
}
