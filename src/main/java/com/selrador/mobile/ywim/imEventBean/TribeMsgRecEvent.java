/*
 * Carries a status message and two int flags read from a tribe's message-receive settings.
 */
package com.selrador.mobile.ywim.imEventBean;

public class TribeMsgRecEvent {
	private String mMsg;
	private int mMsgRecFlag;
	private int mAtMsgRecFlag;
	
	
	/**
	 * The error callback builds this event with both flags set to 0, so a 0 flag alone does not
	 * tell success from failure; check the message as well.
	 */
	public TribeMsgRecEvent(String pMsg, int mMsgRecFlag, int mAtMsgRecFlag) {
		super();
		this.mMsg = pMsg;
		this.mMsgRecFlag = mMsgRecFlag;
		this.mAtMsgRecFlag = mAtMsgRecFlag;
	}
	public String getMsg() {
		return mMsg;
	}
	public void setMsg(String pMsg) {
		this.mMsg = pMsg;
	}
	public int getAtMsgRecFlag() {
		return mAtMsgRecFlag;
	}
	public void setAtMsgRecFlag(int mAtMsgRecFlag) {
		this.mAtMsgRecFlag = mAtMsgRecFlag;
	}
	public int getMsgRecFlag() {
		return mMsgRecFlag;
	}
	public void setMsgRecFlag(int mMsgRecFlag) {
		this.mMsgRecFlag = mMsgRecFlag;
	}
	
	

}
