/*
 * Plain holder for one reply entry: device name, user name and sign, creation date and a Status
 * int.
 */
package com.selrador.mobile.bean.others;

public class ReplyItem {
	public String DeviceName;
	/**
	 * 表示选择状态，Status=-2为未申请特殊数量，为-1的状态是未启审批，就无法获取真正的审批流程状态流水
	 */
	public int Status;
	
	public String UserName;
	public String CreateDate;
	public int UserSign;
}
