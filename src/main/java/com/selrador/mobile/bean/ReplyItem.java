package com.selrador.mobile.bean;

/**
 * Status uses 0 for read and 1 for unread.
 */
public class ReplyItem{
	//UserName	  回复人姓名	  nvarchar
	//UserSign	回复人代码	int
	//Status	阅读状态	smallint	0已读1未读
	//CreateDate	推送时间	datetime
	//DeviceName	设备名称	nvarchar
	public String UserName;
	public int UserSign;
	public int Status;
	public String CreateDate;
	public String DeviceName;
}
