/*
 * Signature update reply; Result carries the signature as a string.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 更新SIG签名 */
public class AccountSig {

	public static class Response extends BaseBeanResponse {
		public String Result;
	}
}
