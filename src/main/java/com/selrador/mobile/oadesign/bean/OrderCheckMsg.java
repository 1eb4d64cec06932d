/*
 * Holds a user choice code and a message text behind plain getters and setters.
 */
package com.selrador.mobile.oadesign.bean;

public class OrderCheckMsg {
	
	private int UserChoose;
	private String MsgDesc;
	public int getUserChoose() {
		return UserChoose;
	}
	public void setUserChoose(int userChoose) {
		UserChoose = userChoose;
	}
	public String getMsgDesc() {
		return MsgDesc;
	}
	public void setMsgDesc(String msgDesc) {
		MsgDesc = msgDesc;
	}
	
	
}
