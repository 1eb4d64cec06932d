/*
 * Request adds a member by Member_Account with a NameCard and key–value AppMemberDefinedData
 * entries; Response returns a list of long values in Result.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class TimUserAddGroup {

    public static class Request {
        public String NameCard;
        public String Member_Account;
        /**
         * Nothing here initializes this list, so it stays null unless assigned.
         */
        public List<AppMemberDefinedDataBean> AppMemberDefinedData;
    }

    public static class AppMemberDefinedDataBean {
        /**
         * Key : 1
         * Value : 2
         */
        public String Key;
        public String Value;
    }

    public static class Response extends BaseBeanResponse {
        public List<Long> Result;
    }




}
