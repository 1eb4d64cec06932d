package com.selrador.mobile.frame.widget.replyview.listener;

/** Send Msg Button Click Listener  */
public interface SendButtionMsgClickListener {
	/**
	 * Called when send is clicked; the string may be ignored by the receiver.
	 */
	void onReceiveSendMsg(String sendmsg);
}
