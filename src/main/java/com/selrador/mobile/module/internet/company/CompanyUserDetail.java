/*
 * Reply shape for one company member: identity, phone and PhoneEx entries, leader and assistant,
 * company fields, and role and department key/value lists.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyUserDetail {

    public static class Response extends BaseBeanResponse{
        public UserDetail Result;
    }

    public static class UserDetail {
        public int PrivateCloud;//企业私有云类型 0 无效 1 服务器 2 阿里云
        public int HidePhone;
        public long Leader;
        public long Assistant;
        public int CompanyID;
        public String LeaderName;
        public String UserName;
        public List<RolesBean> Roles;
        public String AssistantName;
        public String CompanyShortName;
        /**
         * Reuses CompanyUserModify.PhoneExBean, so this reply and the edit request share one entry
         * type.
         */
        public List<CompanyUserModify.PhoneExBean> PhoneEx;
        public String MobilePhone;
        public List<DeptsBean> Depts;
        public long UserSign;
    }

    /**
     * Because these beans are nested here, Roles and Depts use them rather than the entity beans;
     * role keys are ints and department keys are strings.
     */
    public static class RolesBean {
        public int Key;
        public String Value;
    }

    public static class DeptsBean {
        public String Key;
        public String Value;
    }

}
