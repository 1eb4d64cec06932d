/*
 * Carries a message string and a long number together as one event object; either field can be
 * replaced through its setter.
 */
package com.selrador.mobile.ywim.imEventBean;

public class PayMessageMsgEvent {
	private String mMsg;
	private long tridNo;
	
	public PayMessageMsgEvent(String pMsg,long tridNo) {
		super();
		this.mMsg = pMsg;
		this.tridNo = tridNo;
	}
	public String getMsg() {
		return mMsg;
	}
	public void setMsg(String pMsg) {
		this.mMsg = pMsg;
	}
	public long getTridNo() {
		return tridNo;
	}
	public void setTridNo(long tridNo) {
		this.tridNo = tridNo;
	}
	
	
}
