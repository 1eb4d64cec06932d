/*
 * Groups int codes for message order types and special form ids as static constants with no
 * behavior.
 */
package com.selrador.mobile.oadesign.bean;

public class OAConstants {
	
	
	/**
	 * Order types run 1 to 8 and 10 to 19, with no code for 9, while the offline mode code 100
	 * lies far above the rest; a new type needs a value not yet listed to stay distinct.
	 */
	public final static int ORDER_TYPE_ALERT=1;//系统消息
	public final static int ORDER_TYPE_APPROVAL=2; // 审批
	public final static int ORDER_TYPE_AUTO_SEND=3;//自动发送
	public final static int ORDER_TYPE_IM_1V1=4;//单聊
	public final static int ORDER_TYPE_IM_GROUP=5;//群聊
	public final static int ORDER_TYPE_IM_TASK=6; // 单据任务消息
	
	public final static int ORDER_TYPE_EMAIL=7; // EMail
	public final static int ORDER_TYPE_COMMENT=8; // 批注
	
	public final static int ORDER_TYPE_PRAISE=10; // 赞
	public final static int ORDER_TYPE_SHARE=11; // 分享的新消息
	public final static int ORDER_TYPE_LOG=12; // 日志的新消息
	public final static int ORDER_TYPE_WEEK_PLAN=13; // 周计划的新消息
	public final static int ORDER_TYPE_MONTH_PLAN=14; // 月计划的新消息
	public final static int ORDER_TYPE_SIGN=15; // 签到
	public final static int ORDER_TYPE_AGENDA=16; // 日程
	public final static int ORDER_TYPE_OUT_LINE = 100;//离线模式
	public final static int ORDER_TYPE_INTERACT_WORK=17; // 互动-任务
	public final static int ORDER_TYPE_INTERACT_REMIND=18; // 互动-提醒
	public final static int ORDER_TYPE_GROUP_MESSAGE=19;//分组消息
	
	
	/**
	 * Special form ids are 0 and below, so any positive id stays distinct from all three.
	 */
	public static final int FORM_ID_SHARE = 0; // 分享
	public static final int FORM_ID_NOTICE = -1; // 公告
	public static final int FORM_ID_SIX_EVENT = -2; // 6事件
	
}
