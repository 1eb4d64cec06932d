package com.selrador.mobile.bean.others;

//写死的类型消息
public class PushMessageType {
	/**
	 * Message type codes. Values must stay unique; 9 has no constant here, and 0 means no type.
	 */
	public final static int Alarm = 1;//系统邮件
	public final static int Approve = 2;//审批邮件
	public final static int AutoSend = 3;//自动SYSTEM消息
	public final static int IM = 4;//IM
	public final static int DiscussionGroup = 5;//讨论组消息
	public final static int Task = 6;//Task消息
	public final static int EMail = 7;//mail消息
	public final static int Comment=8;//评论
	public final static int SHARE=11;
	public final static int SUPPORT=10;
	public final static int WEEKLY_PLAN=13; //周计划
	public final static int MONTHLY_PLAN=14; //月计划
    public final static int SIGN_IN=15; //签到
    public final static int SCHEDULE=16; //日程
    public final static int BACKLOG=17; //待办
    public final static int REMIND=18; //提醒
    public final static int LOG=12; //日志
    public final static int NONE = 0;
	/**
	 * Declared short, unlike the others; it widens to int wherever it is compared.
	 */
	public final static short ForceQuit =100;//强制退出
	public final static int PayTpye =200;//在线支付
    public final static int NOTIFYGROUP = 19;//群消息
}
