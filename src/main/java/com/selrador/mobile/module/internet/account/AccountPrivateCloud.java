/*
 * Private-cloud login. Request extends the normal login request with UserSign, CompanyID and
 * UserCode. The reply's Result returns SystemTime, SecretCode and SessionKey.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 专有云登录操作 */
public class AccountPrivateCloud {
//1.请示参数

    public static class Request extends AccountLoginUser.Request {
        public long UserSign;
        public int CompanyID;
        public String UserCode;      //用户名

    }
//2.返回数据
    public static class Response extends BaseBeanResponse {
        public PrivateCloudInfo Result;
    }

    public static class PrivateCloudInfo {

	    public String SystemTime;
	    public String SecretCode;
	    public String SessionKey;
        
    }
}
