// Stand-in for the Tencent IM SDK (not served by any registry): history, read marks, unread count, draft and revoking in one conversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.LocalImServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Up to count messages older than lastMsg (the newest when null), the newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        LocalImServer.get().getMessages(conversation, count, lastMsg, false, cb);
    }

    /**
     * Up to count messages newer than lastMsg, the oldest first.
     */
    public void getMessageForward(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        LocalImServer.get().getMessages(conversation, count, lastMsg, true, cb);
    }

    /**
     * Marks every message up to lastMsg read (all of them when null).
     */
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack cb) {
        LocalImServer.get().setRead(conversation, lastMsg, cb);
    }

    public long getUnreadMessageNum() {
        return LocalImServer.get().unreadCount(conversation);
    }

    /**
     * The newest message, without waiting; null when there is none.
     */
    public TIMMessage getLastMsg() {
        return LocalImServer.get().lastMessage(conversation);
    }

    public void setDraft(TIMMessageDraft draft) {
        LocalImServer.get().setDraft(conversation, draft);
    }

    public TIMMessageDraft getDraft() {
        return LocalImServer.get().getDraft(conversation);
    }

    public boolean hasDraft() {
        return getDraft() != null;
    }

    /**
     * Only the sender can revoke, and only a message that was sent.
     */
    public void revokeMessage(TIMMessage msg, TIMCallBack cb) {
        LocalImServer.get().revoke(conversation, msg, cb);
    }
}
