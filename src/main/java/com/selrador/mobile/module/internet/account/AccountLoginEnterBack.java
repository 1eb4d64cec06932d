package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 登录过程 进入后台页面
 */
public class AccountLoginEnterBack {

		/**
		 * Success or failure is carried by Code and Msg alone.
		 */
		public static class Response extends BaseBeanResponse {
				//继承 统一管理实体 不需要其他参数
		}
}
