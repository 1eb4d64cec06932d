/*
 * Pairs a member-edit Request with a Response whose Result is a string, and defines PhoneExBean,
 * which CompanyUserDetail also uses.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyUserModify {

    public static class Request{
        public List<PhoneExBean> PhoneVisibleEx;
        public String MobilePhone;
        public String QQ;
        public String Remark;
        public String UserName;
        public int HidePhone;
        public long Assistant;
        public long UserSign;
        public String Email;
        public long Leader;
        public int ManagerModify;
        /**
         * Department codes are strings and role IDs are integers, matching the key types in
         * CompanyUserDetail's DeptsBean and RolesBean.
         */
        public List<String> Depts;
        public List<Integer> Roles;
    }

    public static class Response extends BaseBeanResponse{
        public String Result;
    }

    public static class PhoneExBean {
        public int ObjType;
        public String ObjValue;
        public String ObjName;

        public PhoneExBean() {

        }

        /**
         * Leaves ObjName null; the shape matches ExVisible, but the two types are not
         * interchangeable.
         */
        public PhoneExBean(int objType, String objValue) {
            this.ObjType = objType;
            this.ObjValue = objValue;
        }
    }

}
