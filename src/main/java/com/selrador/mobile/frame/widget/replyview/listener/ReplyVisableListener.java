/*
 * Callback pair: OnReplyPop receives an int height; OnReplyClose takes nothing.
 */
package com.selrador.mobile.frame.widget.replyview.listener;

public interface ReplyVisableListener {
    void OnReplyPop(int fl_height);

    void OnReplyClose();
}
