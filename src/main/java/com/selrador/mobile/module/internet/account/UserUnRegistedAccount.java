package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 微企邦 我的 企业 注销用户 UserUnRegistedAccount */
public class UserUnRegistedAccount {
//1.请求参数
    public static class Request {
	    /**
	     * MobilePhone : null      手机
	     * Password : null         密码  当关闭账号时就不用输入密码
	     * CheckKey : null         用户短信发送验证码
	     * CheckCode : null        用户返回guid
	     */
	
	    public String MobilePhone;
	    /**
	     * Password may be left empty when the account is being closed.
	     */
	    public String Password;
	    public String CheckKey;
	    public String CheckCode;
	    
    }
//2.返回数据

    public static class Response extends BaseBeanResponse {
    }
}
