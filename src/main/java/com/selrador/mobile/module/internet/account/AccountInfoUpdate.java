/*
 * Request and reply for editing the profile. Request repeats the readable profile fields plus a
 * Companies list, and the reply carries only the base fields.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/*** 基本信息 修改已有的个人信息 用户实体*/
public class AccountInfoUpdate {

    public static class Response extends BaseBeanResponse {

    }

    public static class Request {

        /**
         * UserName : 用户名
         * Sex : 性别 (0.未知，1.男，2.女)
         * IconUrl : 头像
         */

        public String UserName;
        public int Sex;
        public String Birthday;
        public String IconUrl;
        public String District;

        public List<CompaniesBean> Companies;

    }

    /**
     * Per-company part of the update: names the company by CompanyID and gives its UserName and
     * MobilePhone.
     */
    public static class CompaniesBean {

        public String UserName;            //专属用户名
        public int CompanyID;
        public String MobilePhone;
    }

}
