/*
 * Logout reply, with nothing beyond the shared base fields.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 注销登录
 */

public class AccountLoginOut {
		public static class Response extends BaseBeanResponse {
				//继承 统一管理实体 不需要其他参数
		}
}
