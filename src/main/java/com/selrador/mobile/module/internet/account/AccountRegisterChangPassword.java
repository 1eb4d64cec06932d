/*
 * Password change by verification code: Request pairs a Guid with the ValidateCode and the new
 * Password.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 修改密码 */
public class AccountRegisterChangPassword {

	public static class Request {
		public String Guid;
		public String ValidateCode;
		public String Password;

		public Request() {
		}

		/**
		 * Takes Guid, ValidateCode and Password in that order; all three are Strings, so swapped
		 * arguments still compile.
		 */
		public Request(String Guid, String ValidateCode, String Password) {
			this.Guid = Guid;
			this.ValidateCode = ValidateCode;
			this.Password = Password;
		}
	}

	public static class Response extends BaseBeanResponse {
	}
}
