/*
 * Request sends the new IconUrl; the reply has only the base Code, Msg and eventTag.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 基本信息 设置更新头像信息 头像请求
 */


public class AccountInfoUpdateIcon {

    public static class Response extends BaseBeanResponse {

    }

    public static class Request {

        public String IconUrl;
    }

}
