/*
 * Login request and reply shapes. Request sends phone, password, app and device details. The reply
 * returns account and session data in Login and the user's companies in Companys. CompanyResult
 * adds a LastModifyTime and a DeleteLocalData flag next to the company items, and Request has its
 * own LastModifyTime field.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.CompanyT;

import java.io.Serializable;
import java.util.List;

/*** 登录操作 */
public class AccountLoginUser {
//1.请示参数

    public static class Request {
        public String MobilePhone;
        public String Password;
        public int AppType;
        public int DeviceType;    //设备类型
        public String DeviceName;
        public String DeviceID;
        public String DeviceToken;
        public String ClientVersion;
        /**
         * SessionKey and LastModifyTime also appear in the reply types, in AccountLoginUserResult
         * and CompanyResult respectively.
         */
        public String SessionKey;
        public long LastModifyTime;
        public int Language;
        public long eventTag;
    }
//2.返回数据

    public static class Response extends BaseBeanResponse {
        public AccountLoginUserResult Login;
        public CompanyResult Companys;
    }

    /**
     * Serializable, so a whole login result can go through Java serialization; its strings include
     * server addresses, IM credentials, the secret code and the session key.
     */
    public static class AccountLoginUserResult implements Serializable {
        public String UserName;        //用户名
        public int Sex;                //性别
        public String Birthday;         //生日
        public String MobilePhone;      //电话
        public String IconUrl;           //用户头像url
        public String District;        //地区
        public long UserSign;    //用户唯一标识符

        public String SystemTime;
        public String DownLoadServer;                    //附件下载地址
        public String UploadServer;                        //附件上传地址
        public String ImAppID;
        public String ImAppKey;
        public int PushSet;
        public String ImUserID;
        public String ImSig;
        public String ImPwd;
        public String SecretCode;
        public String AccountType;        //null非专属手机登录，0企业私有登录，1专属手机登录
        public String SessionKey;
        public int ForceModifyPwd;
        public String ApiVersion;

    }
    /**
     * Company part of the login reply; Items reuse the CompanyT type from the table package
     * instead of a reply-only class.
     */
    public static class CompanyResult implements Serializable {
        public long LastModifyTime;             //公司的最后修改时间
        public int DeleteLocalData;     //是否删除本地公司数据
        public List<CompanyT> Items;    //返回的项目
    }
}
