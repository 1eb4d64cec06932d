package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 修改手机操作 */
public class ChangeMobilePhone {

	public static class Request {
		/**
		 * OldMobilePhone : 旧手机号
		 * NewMobilePhone : 新手机号
		 * Password : 密码
		 * CheckKey : custom_change_phone :修改手机的情况下
		 * CheckCode : 验证码guidkey
		 */
		public String OldMobilePhone;
		public String NewMobilePhone;
		public String Password;
		/**
		 * CheckKey is custom_change_phone for this call, and CheckCode is the guid from the code
		 * that was sent.
		 */
		public String CheckKey;
		public String CheckCode;

	}

	public static class Response extends BaseBeanResponse {

	}
}
