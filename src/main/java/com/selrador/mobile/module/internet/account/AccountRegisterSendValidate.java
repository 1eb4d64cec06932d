/*
 * Requests a verification code for MobilePhone with an int IsVoice flag. The reply's Result is a
 * string, GUID-shaped in the sample.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 发送验证码 SendValidate */

public class AccountRegisterSendValidate {
	public static class Request {
		@Deprecated
		public String Guid;
		public String MobilePhone;
		public int IsVoice;

		public Request() {
		}

		/**
		 * Takes IsVoice before MobilePhone and leaves the deprecated Guid null.
		 */
		public Request(int IsVoice, String MobilePhone) {
			this.MobilePhone = MobilePhone;
			this.IsVoice = IsVoice;
		}
	}
	public static class Response extends BaseBeanResponse  {
		/**
		 * Result : 335294d6-6ee9-4e48-8cb3-2db0e525f848
		 */
		public String Result;
	}
}
