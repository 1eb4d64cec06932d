/*
 * Single argument-free callback, scrollToBottom, for implementers to act on.
 */
package com.selrador.mobile.frame.widget.replyview.listener;

public interface ScrollToBottomListener {
    void scrollToBottom();
}
