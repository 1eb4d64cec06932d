/*
 * Turns integer order types and list-mode codes into Chinese display labels, and holds the integer
 * codes that those lookups and other callers compare against. getOrderString switches over
 * OAOrderConstants values plus a few bare codes, and the two-argument overload builds on it.
 * getLogString, getApproveString and getTaskString each map their own small mode range. Every
 * lookup returns null for a code it does not list, so callers must handle null before showing
 * text. The nested holders keep separate numberings, so equal numbers in different holders mean
 * different things.
 */
package com.selrador.mobile.admin.constants;

/**
 * orderType 对应的值 分享 11 日志 12 任务 6 审批 2
 * 
 */
public class OAConstants
{
	/**
	 * 得到单据类型名称(用orderType得到的)
	 * 
	 * @param orderType
	 * @return
	 */
	public static String getOrderString(int orderType)
	{
		// Case labels must be distinct compile-time constants, so adding a constant whose value
		// already appears here fails to compile. Codes outside the list, such as ORDER_COMMENT (8)
		// or ORDER_OUT_SIGN (-4), fall through to default and give null.
		switch (orderType)
		{
			case OAOrderConstants.ORDER_MY_WORK:// -500：工作
			{
				return "工作";
			}
			case OAOrderConstants.ORDER_CONTACTS: // 客户联系人
			{
				return "联系人";
			}
			case OAOrderConstants.ORDER_ALL_SHARE:// -100
			{
				return "共享";
			}
			case OAOrderConstants.ORDER_APPROVE:
			{
				return "审批";
			}
			case OAOrderConstants.ORDER_TASK:
			{
				return "任务";
			}
			case OAOrderConstants.ORDER_SHARE:
			{
				return "分享";
			}
			case OAOrderConstants.ORDER_LOG:
			{
				return "日志";
			}
			case OAOrderConstants.ORDER_WORK_SIGN:// 外勤签到
			{
				return "外勤签到";
			}
			case OAOrderConstants.ORDER_SCHEDULE:// 日程
			{
				return "日程";
			}
			case OAOrderConstants.ORDER_TODO: // 待办事项
			{
				return "待办事项";
			}
			case OAOrderConstants.ORDER_NOTICE: // 公告
			{
				return "公告";
			}
			case OAOrderConstants.ORDER_SIXEVENT: // 六件事
			{
				return "六件事";
			}
			case OAOrderConstants.ORDER_VISITOR: // 访客报告
			{
				return "访客报告";
			}
			case OAOrderConstants.ORDER_COMMENT_EXTEND:
			{
				return "问题反馈单";
			}
			case OAOrderConstants.ORDER_BROADCAST: /* 附加功能：广播 */
			{
				return "广播";
			}
			// These bare codes have no named constant in OAOrderConstants but share the switch
			// with the order types. Any order type added to this switch cannot take a value from
			// 1001 to 1014 that is already listed.
			case 1001:
			{
				return "评论";
			}
			case 1003:
			{
				return "汇报";
			}
			case 1004:
			{
				return "点评";
			}
			case 1005:
			{
				return "同意";
			}
			case 1006:
			{
				return "拒绝";
			}
			case 1008:
			{
				return "继续执行";
			}
			case 1009:
			{
				return "延时";
			}
			case 1010:
			{
				return "取消";
			}
			case 1014:
			{
				return "积分申请";
			}
			default:
			{
				return null;
			}
		}
	}


	/**
	 * CompanyID 为 0 时待办事项显示为个人待办
	 *
	 */
	public static String getOrderString( int orderType, int CompanyID)
	{
		// Resolves the general label first and overrides it only for the to-do type with company
		// 0. For example, (17, 0) gives "个人待办" while (17, 5) keeps "待办事项". Any other type passes
		// through unchanged, including null for unknown codes.
		String tempString = getOrderString(orderType);
		if (CompanyID == 0 && orderType == OAOrderConstants.ORDER_TODO) // 用户角色 待办事项=个人待办
		{
			tempString = "个人待办";
		}
		return tempString;
	}

	/**
	 * 获取日志类型名称
	 * 
	 * @param mstyle
	 * @return
	 */
	public static String getLogString(int mstyle)
	{
		// Modes 1 to 3 are bare literals with no named constants; getLogString(2) returns "所有日志",
		// while 0 or 4 return null.
		switch (mstyle)
		{
			case 1:
			{
				return "待我点评";
			}
			case 2:
			{
				return "所有日志";
			}
			case 3:
			{
				return "日志周报表";
			}

			default:
			{
				return null;
			}
		}
	}

	/**
	 * 获取审批类型名称
	 * 
	 * @param mstyle
	 * @return
	 */
	public static String getApproveString(int mstyle)
	{
		switch (mstyle)
		{
			// Labels are keyed to the OAApproveConstants statuses 1 to 4, so
			// getApproveString(OAApproveConstants.STATUS_STOP), which is 3, returns "我发出的".
			case OAApproveConstants.STATUS_DOING:
			{
				return "待我审批";
			}
			case OAApproveConstants.STATUS_PAUSE:
			{
				return "我审批的";
			}
			case OAApproveConstants.STATUS_STOP:
			{
				return "我发出的";
			}
			case OAApproveConstants.STATUS_OVER:
			{
				return "我收到的";
			}
			default:
			{
				return null;
			}
		}
	}

	/**
	 * 获取工作类型名称
	 * 
	 * @param mstyle
	 * @return
	 */
	public static String getTaskString(int mstyle)
	{
		// Accepts the literal modes 1 to 5. These do not line up with OATaskConstants, whose
		// statuses start at 0, so passing a task status such as STATUS_DOING (0) returns null.
		switch (mstyle)
		{
			case 1:
			{
				return "待我点评";
			}
			case 2:
			{
				return "我跟进的";
			}
			case 3:
			{
				return "我执行的";
			}
			case 4:
			{
				return "我发出的";
			}
			case 5:
			{
				return "我收到的";
			}
			default:
			{
				return null;
			}
		}
	}

	/**
	 * Order type codes mix positive and negative values, and values are not unique within the
	 * holder. ORDER_ALL_SHARE and PROJECT_ID_FM are both -100, so getOrderString(PROJECT_ID_FM)
	 * returns "共享". The two sign-in types also differ: ORDER_WORK_SIGN (15) is labelled "外勤签到",
	 * while ORDER_OUT_SIGN (-4) gets null.
	 */
	public static class OAOrderConstants
	{
		/**
		 * 提醒
		 */
		public static final int ORDER_ALERT_Message = 1;
		// ----------------------------------------------------------------------------------------
		// Order单据类型
		// ----------------------------------------------------------------------------------------
		/**
		 * 审批
		 */
		public static final int ORDER_APPROVE = 2;
		/**
		 * 任务
		 */
		public static final int ORDER_TASK = 6;
		/**
		 * 评论
		 */
		public static final int ORDER_COMMENT = 8;
		/**
		 * 分享
		 */
		public static final int ORDER_SHARE = 11;
		/**
		 * 日志
		 */
		public static final int ORDER_LOG = 12;
		/**
		 * 日程
		 */
		public static final int ORDER_SCHEDULE = 16;
		/**
		 * 待办事项
		 */
		public static final int ORDER_TODO = 17;
		/**
		 * 汇报
		 */
		public static final int ORDER_REMIND = 18;
		/**
		 * 公告
		 */
		public static final int ORDER_NOTICE = 21;
		/**
		 * 指标
		 */
		public static final int ORDER_TARGET = 20;
		/**
		 * 六件事
		 */
		public static final int ORDER_SIXEVENT = 22;
		/**
		 * 访客单
		 */
		public static final int ORDER_VISITOR = 23;
		/**
		 * 点评（预留）
		 */
		public static final int ORDER_COMMENT_EXTEND = 24;
		/**
		 * 汇报（预留）
		 */
		public static final int ORDER_REMARK_EXTEND = 25;
		/**
		 * 广播
		 */
		public static final int ORDER_BROADCAST = 26;
		/**
		 * 记事
		 */
		public static final int ORDER_NOTE = 27;
		
		
		/**
		 * 共享
		 */
		public static final int ORDER_ALL_SHARE = -100;
		
		/**
		 * 联系人
		 * 即客户联系人
		 */
		public static final int ORDER_CONTACTS = -200;
		
		/**
		 * 客户
		 */
		public static final int ORDER_CLIENT = -1;
		/**
		 * 联系人
		 * 即相关人员
		 */
		public static final int ORDER_CONTACT = -2;
		/**
		 * 项目
		 */
		public static final int ORDER_PROJECT = -3;
		/**
		 * 外勤签到
		 */
		public static final int ORDER_OUT_SIGN = -4;
		/**
		 * 知识库
		 */
		public static final int ORDER_KNOWLEDGE = -5;
		/**
		 * 提醒
		 */
		public static final int ORDER_ALERT = -6;
		/**
		 * 付款申请单
		 */
		public static final int ORDER_PAY = -7;
		/**
		 * 物流
		 */
		public static final int ORDER_LOGISTICS = -8;
		/**
		 * 订单跟踪
		 */
		public static final int ORDER_TRACK = -9;
		/**
		 * 票据
		 */
		public static final int ORDER_TICKET = -10;
		/**
		 * 内购
		 */
		public static final int ORDER_IC = -11;
		/**
		 * 扫码任务
		 */
		public static final int ORDER_SCAN_TASK = -12;
		/**
		 * 事务管理
		 */
		public static final int ORDER_AFFAIR_MANAGER = -13;
		/**
		 * 工作
		 */
		public static final int ORDER_MY_WORK = -500;
		/**
		 * 积分申请
		 */
		public static final int ORDER_SCORE = -29;
		
		/**
		 * 同意
		 */
		public static final int ORDER_AGREE_COMPANY = 105;
		/**
		 * 项目的id
		 */
		public static final int PROJECT_ID_FM = -100;
		/**
		 * 新同事
		 */
		public static final int ORDER_NEW_COLLEAGUE = 103;

		/** 外勤签到 */
		public static final int ORDER_WORK_SIGN = 15;

		/** 内购供应商消息 */
		public static final int MESSAGE_COMPANY_BIND = 109;
		/** 供应商同意申请 */
		public static final int MESSAGE_CONCERN_AGREE = 111;
		/** 内购用户使用关注供应商申请 */
		public static final int MESSAGE_CONCERN_APPLY = 110;
		/** 内购用户发送给供应商的消息 */
		public static final int ORDER_ORDER_FORGEN_MESSAGE = 108;
		/** 订单跟踪消息 */
		public static final int ORDER_ORDER_TRACK = 107;
		/** 显示支付信息 */
		public static final int ORDER_PAY_MESSAGE = 200;
	}

	/**
	 * 日志状态
	 */
	public static class OALogConstants
	{
		/**
		 * 未点评
		 */
		public static final int STATUS_UNCOMMENT = 0;
		/**
		 * 已点评
		 */
		public static final int STATUS_COMMENT = 4;
	}

	/**
	 * Task statuses start at 0, so an int left at its Java default of 0 reads as STATUS_DOING.
	 * STATUS_COMMENT is 4, the same value as OALogConstants.STATUS_COMMENT.
	 */
	public static class OATaskConstants
	{
		/**
		 * 进行中
		 */
		public static final int STATUS_DOING = 0;
		/**
		 * 继续执行
		 */
		public static final int STATUS_GOON_DOING = 1;
		/**
		 * 取消
		 */
		public static final int STATUS_CANCEL = 2;
		/**
		 * 完成
		 */
		public static final int STATUS_FINISH = 3;
		/**
		 * 已点评
		 */
		public static final int STATUS_COMMENT = 4;
	}

	/**
	 * Approval statuses start at 1, so 0 matches none of them and getApproveString(0) returns
	 * null.
	 */
	public static class OAApproveConstants
	{
		/**
		 * 进行中
		 */
		public static final int STATUS_DOING = 1;
		/**
		 * 暂停
		 */
		public static final int STATUS_PAUSE = 2;
		/**
		 * 终止
		 */
		public static final int STATUS_STOP = 3;
		/**
		 * 结束
		 */
		public static final int STATUS_OVER = 4;
	}

	/**
	 * 文件类型
	 */
	public static class OAFileConstants
	{
		/**
		 * 图片
		 */
		public static final int TYPE_IMG = 1;
		/**
		 * 语音
		 */
		public static final int TYPE_VOICE = 2;
		/**
		 * 视频
		 */
		public static final int TYPE_VIDEO = 3;
		/**
		 * 文件
		 */
		public static final int TYPE_FILE = 4;
		/**
		 * 地图
		 */
		public static final int TYPE_GPS = 5;
		/**
		 * 业务伙伴
		 */
		public static final int TYPE_BUSINESS_PARTNER = 6;
		/**
		 * 业务伙伴的联系人
		 */
		public static final int TYPE_BUSINESS_PARTNER_CONTACT = 7;
		/**
		 * 项目
		 */
		public static final int TYPE_FILE_PROJECT = 8;
		/**
		 * 网盘
		 */
		public static final int TYPE_FILE_WEB = 9;
		/**
		 * 设计文件
		 */
		public static final int TYPE_DESIGN = 100;
	}

	/**
	 * Form ids have their own number space: ORDER_TRACK here is 90001, while
	 * OAOrderConstants.ORDER_TRACK is -9. Each must therefore be qualified by its holder when
	 * referenced.
	 */
	public static class OAFormIDConstants
	{
		/**
		 * 订单跟踪
		 */
		public static final int ORDER_TRACK = 90001;
		/**
		 * 内购查询
		 */
		public static final int IC_QUERY = 90002;
		/**
		 * 内购报价
		 */
		public static final int IC_OFFER = 90003;
		/**
		 * 项目
		 */
		public static final int PROJECT = 10092;
		/**
		 * 客户联系人
		 */
		public static final int CLIENT_CONTACT = 21020;
		/**
		 * 客户
		 */
		public static final int CLIENT = 21400;
		/**
		 * 访客报告
		 */
		public static final int VISITOR_REPORT = 28005;
		/**
		 * 积分申请
		 */
		public static final int SCORE_APPLY = 33001;
	}
}
