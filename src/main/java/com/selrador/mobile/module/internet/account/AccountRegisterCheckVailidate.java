/*
 * Verification-code check: Request sends ValidateCode with its Guid, and the reply returns a
 * string Result.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 验证验证码 CheckVailidate */

public class AccountRegisterCheckVailidate {

	public static class Request {
		public String ValidateCode;
		public String Guid;

		public Request() {}

		/**
		 * Takes Guid first, the reverse of the field order; both are Strings, so a swap compiles
		 * unnoticed.
		 */
		public Request(String Guid, String ValidateCode) {
			this.ValidateCode = ValidateCode;
			this.Guid = Guid;
		}
	}
	public static class Response extends BaseBeanResponse {
		public String Result;
	}
}
