/*
 * Callback taking a voice file path plus voiceTextLeft and voiceTimeLeft values.
 */
package com.selrador.mobile.frame.widget.replyview.listener;

public interface RecordPathMsgListener {
	void onReceiveVoiceFilePath(String filePath, String voiceTextLeft, int voiceTimeLeft);
}
