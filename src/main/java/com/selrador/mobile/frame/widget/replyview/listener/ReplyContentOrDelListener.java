package com.selrador.mobile.frame.widget.replyview.listener;

/**
 * if delete button whether clicked
 */
public interface ReplyContentOrDelListener {

	/**
	 * The boolean tells content input apart from a press of delete.
	 */
	void onReplyContent(String contentstring, boolean opration);

}
