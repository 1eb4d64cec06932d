/*
 * The request holds old and new password already hashed by the caller; the response adds nothing
 * to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 修改密码
 */
public class AccountInfoModifyPwd {

    public static class Request {
        /**
         * MD5 后的原密码
         */
        public String OldMd5Pwd;
        /**
         * MD5 后的新密码
         */
        public String NewMd5Pwd;
    }

    public static class Response extends BaseBeanResponse {
    }
}
