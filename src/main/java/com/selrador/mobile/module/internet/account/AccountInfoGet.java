/*
 * Reply shape for reading the user's profile. Result holds the personal fields and a Companies
 * list. Each entry carries a per-company name and phone, the leader, the assistant, and role and
 * department data.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 基本信息 获取个人信息 用户的实体类
 */
@Deprecated
public class AccountInfoGet {

    public static class Response extends BaseBeanResponse {

        public InfoGetResultBean Result;

    }
    public static class InfoGetResultBean {
        public String UserName;
        public int Sex;
        public String Birthday;
        public String IconUrl;
        public String District;
        public long UserSign;
        public List<CompaniesBean> Companies;

    }
    public static class CompaniesBean {

        public String UserName;         //公开用户名
        public int CompanyID;
        public String MobilePhone;
        /**
         * Leader and Assistant are plain ints; their display text arrives separately in LeaderName
         * and AssistantName.
         */
        public int Leader;
        public int Assistant;
        public String LeaderName;      // 领导名称
        public String AssistantName;   // 助理名称
        public String CompanyName;     // 公司名称
        public String RoleNameShowText; // 角色名称

        /**
         * RoleIds and DeptCodes carry the raw role ids and department codes, while the ShowText
         * fields are separate ready-made strings.
         */
        public List<Integer> RoleIds;
        public List<String> DeptCodes;
        public String DeptNameShowText;

    }
}
