/*
 * Looks up a user name by phone number; Result reports a Status code, UserSign and Name.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 根据手机号获取用户名 */
public class AccountRegisterGetUserName {
	public static class Request {
		public String MobilePhone;  //电话号码

		/**
		 * The only constructor, so MobilePhone must be given when the request is built.
		 */
		public Request(String MobilePhone) {
			this.MobilePhone = MobilePhone;
		}
	}

	public static class Response extends BaseBeanResponse {
		public GetUserNameResult Result;
	}

	public static class GetUserNameResult {
		public int Status;   //状态 手机是否存在 (0 不存在,1 存在 有用户名,2 存在 无用户名(属于多公司情况))
		public long UserSign;
		public String Name;
	}
}
