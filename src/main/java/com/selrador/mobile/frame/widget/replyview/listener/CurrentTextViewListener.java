/*
 * Callback handing an EmoticonsEditText to implementers through onCurrentTextView.
 */
package com.selrador.mobile.frame.widget.replyview.listener;

import sj.keyboard.widget.EmoticonsEditText;

public interface CurrentTextViewListener {
	void onCurrentTextView(EmoticonsEditText textView);
}
