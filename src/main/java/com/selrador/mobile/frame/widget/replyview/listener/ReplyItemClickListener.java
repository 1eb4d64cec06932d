/*
 * Callback reporting a clicked item by its int index only.
 */
package com.selrador.mobile.frame.widget.replyview.listener;

public interface ReplyItemClickListener {
	void onItemOnClick(int index);
}
