/*
 * Push settings shapes: the request carries only an eventTag, and the reply only the base fields.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/***推送设置*/
public class AccountPushConfig {

		public static class Request {
			public long eventTag;
		}
		public static class Response extends BaseBeanResponse {
		}
}
