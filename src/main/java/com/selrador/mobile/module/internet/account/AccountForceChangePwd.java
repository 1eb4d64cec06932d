/*
 * Request and response bodies of that forced change; the response adds nothing to
 * BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 登录时强制修改初始密码
 */
public class AccountForceChangePwd {

    public static class Request {
        /**
         * MD5 后的新密码
         */
        public String Password;

        public Request(String password) {
            Password = password;
        }
    }

    public static class Response extends BaseBeanResponse {
    }
}
