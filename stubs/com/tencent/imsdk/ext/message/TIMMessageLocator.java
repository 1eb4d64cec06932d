// Stand-in for the Tencent IM SDK (not served by any registry): identifies one message in a conversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversationType;

public class TIMMessageLocator {
    private final TIMConversationType type;
    private final String conversationId;
    private final long uniqueId;
    private final long timestamp;

    public TIMMessageLocator(TIMConversationType type, String conversationId, long uniqueId, long timestamp) {
        this.type = type;
        this.conversationId = conversationId;
        this.uniqueId = uniqueId;
        this.timestamp = timestamp;
    }

    public TIMConversationType getConversationType() {
        return type;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
