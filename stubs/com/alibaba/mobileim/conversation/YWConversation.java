// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): one conversation of the logged-in user: its messages, kept in this process, its unread
// count and top flag; its sender hands messages to the local hub for delivery.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
    public class MessageSender {
        /** Sends the message; the callback gets it back (with its id) on success. */
        public void sendMessage(YWMessage message, long timeoutSeconds, IWxCallback callback) {
            owner.send(YWConversation.this, message, callback);
        }
    }

    public class MessageLoader {
        public void deleteMessage(YWMessage message) {
            synchronized (messages) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getMsgId() == message.getMsgId()) {
                        messages.remove(i);
                        break;
                    }
                }
            }
            owner.changed();
        }

        /** Answers with the List of the conversation's image messages, oldest first. */
        public void loadAllImageMessage(IWxCallback callback) {
            List<YWMessage> images = new ArrayList<>();
            synchronized (messages) {
                for (YWMessage m : messages) {
                    if (m.getMessageBody() instanceof YWImageMessageBody) images.add(m);
                }
            }
            callback.onSuccess(images);
        }
    }

    final IYWConversationService owner;
    private final String conversationId;
    private final YWConversationType type;
    private final YWConversationBody body;
    final List<YWMessage> messages = new ArrayList<>();
    int unreadCount;
    boolean top;
    private final MessageSender sender = new MessageSender();
    private final MessageLoader loader = new MessageLoader();

    protected YWConversation(IYWConversationService owner, String conversationId, YWConversationType type, YWConversationBody body) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.type = type;
        this.body = body;
    }

    public String getConversationId() { return conversationId; }
    public YWConversationType getConversationType() { return type; }
    public YWConversationBody getConversationBody() { return body; }
    public int getUnreadCount() { return unreadCount; }
    public boolean isTop() { return top; }
    public MessageSender getMessageSender() { return sender; }
    public MessageLoader getMessageLoader() { return loader; }

    public long getLatestTimeInMillisecond() {
        synchronized (messages) {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getTimeInMillisecond();
        }
    }

    public List<YWMessage> getMessages(int count) {
        synchronized (messages) {
            return new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
        }
    }

    protected void clearUnread() {
        unreadCount = 0;
    }
}
