/*
 * Holds integer state codes for payment account registration, account review and the account home
 * page, each in its own nested group. Each group numbers independently. For example, 0 is
 * MERCHANT_CREATE in both PayAccountConstants and PayHomeConstants, while AGENT_CREATE is 3 in one
 * and 4 in the other.
 */
package com.selrador.mobile.admin.constants;

public class PayConstants
{
	/**
	 * 注册的状态，且1商家，2周边服务机构，3商家和周边服务机构
	 */
	public static final class PayRadStatus{
		/**
		 * MERCHANT_AND_AGENT is its own code, 3; nothing here combines or masks the values, so
		 * test it by equality like the others.
		 */
		public static final int MERCHANT = 1;
		public static final int AGENT = 2;
		public static final int MERCHANT_AND_AGENT = 3;
	}
	
	/**
	 * 货币账户的状态，1确认，2审批中 ，3失败，4审批通过
	 */
	public static class PayStatus{
		/**
		 * Statuses start at 1, so 0 matches none of them.
		 */
		public static final int CONFIRM = 1;
		public static final int REVIEW = 2;
		public static final int ERROR = 3;
		public static final int PASS = 4;
	}
	
	/**
	 * 货币帐户的几种状态
	 */
	public static class PayAccountConstants
	{
		/**
		 * 商家创建货币账户
		 */
		public static final int MERCHANT_CREATE = 0;
		/**
		 * 商家查看货币账户
		 */
		public static final int MERCHANT_REVIEW_LOOKUP = 1;
		/**
		 * 商家审批时修改账户
		 */
		public static final int MERCHANT_REVIEW_EDIT = 2;
		/**
		 * 周边服务机构创建账户
		 */
		public static final int AGENT_CREATE = 3;
		/**
		 * 周边服务机构查看账户
		 */
		public static final int AGENT_REVIEW_LOOKUP = 4;
		/**
		 * 周边服务机构审批时修改账户
		 */
		public static final int AGENT_REVIEW_EDIT = 5;
	}
	
	/**
	 * 支付账户主页的几种状态
	 */
	public static class PayHomeConstants
	{
		/**
		 * 商家，未创建账户
		 */
		public static final int MERCHANT_CREATE = 0;
		/**
		 * 商家，已创建账户，正常页面
		 */
		public static final int MERCHANT_HOME = 1;
		/**
		 * 商家，审批中提示页
		 */
		public static final int MERCHANT_REVIEW = 2;
		/**
		 * 商家，审批失败提示页
		 */
		public static final int MERCHANT_REVIEW_ERROR = 3;
		/**
		 * 周边机构，未创建账户
		 */
		public static final int AGENT_CREATE = 4;
		/**
		 * 周边机构，审批中提示页
		 */
		public static final int AGENT_REVIEW = 5;
		/**
		 * 周边机构，审批失败提示页
		 */
		public static final int AGENT_REVIEW_ERROR = 6;
	}
}
