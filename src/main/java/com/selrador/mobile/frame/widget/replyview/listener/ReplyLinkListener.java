/*
 * Callback with one argument-free onClick, passing no data to implementers.
 */
package com.selrador.mobile.frame.widget.replyview.listener;

public interface ReplyLinkListener  {
	void onClick();
}
