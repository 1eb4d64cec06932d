/*
 * Rename request carrying the user's UserSign and new UserName; the reply holds only base fields.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 修改用户名 */
public class AccountRegisterChangerUserName {

	public static class Request {
		public long UserSign;
		public String UserName;
	}

	public static class Response extends BaseBeanResponse {
	}
}
