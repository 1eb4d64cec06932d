package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 修改手机操作 校验密码 */
public class CheckPassword {

	public static class Request {
		/**
		 * Checked before a phone change is allowed.
		 */
		public String Password;
	}

	public static class Response extends BaseBeanResponse {

	}
}
