/*
 * Holds a message description and an int for the user's choice, both behind plain getters and
 * setters.
 */
package com.selrador.mobile.bean.dynamic;

public class OrderCheckMsg {
	private int UserChoose;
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

	private String MsgDesc;
}
