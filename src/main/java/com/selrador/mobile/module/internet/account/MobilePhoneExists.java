package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MobilePhoneExists {
	/**
	 * Checks whether the new number is already registered; the answer is carried by Code.
	 */
	public static class Request {
		public String NewMobilePhone;
	}

	public static class Response extends BaseBeanResponse {

	}
}
