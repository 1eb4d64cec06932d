/*
 * Request and reply shapes for saving a layout folder. The request carries Name, ParentCode,
 * DeptCode and Leader; the reply carries only the base fields.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 基本信息 再登录界面更新布局修改请求 文件夹(保存布局)*/
public class AccountInfoPostLayout {
    public static class Request {
        /**
         * Name : addffff
         * ParentCode :
         * DeptCode :
         * Leader : 0
         */

        public String Name;
        public String ParentCode;
        public String DeptCode;
        /**
         * Leader is an int, 0 in the sample, where ParentCode and DeptCode are empty strings.
         */
        public int Leader;
    }
    public static class Response extends BaseBeanResponse{
    }
}
