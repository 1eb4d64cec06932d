/*
 * Callback pair receiving either a voice message string or a voice file path.
 */
package com.selrador.mobile.frame.widget.replyview.listener;

/** ReceiveVoiceMsgListener  */
public interface VoiceSendMsgListener {

	void onReceiveVoiceMsg(String msg);

	void onReceiveVoiceFilePath(String filePath);
}
