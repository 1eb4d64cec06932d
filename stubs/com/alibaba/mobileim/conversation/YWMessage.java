// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): one message (sub type: 0 text, 1 image, 2 audio, 8 location, 66 custom, 17 group custom).
package com.alibaba.mobileim.conversation;

import java.io.Serializable;

public abstract class YWMessage implements Serializable {
    protected long msgId;
    protected String conversationId;
    protected String authorUserId;
    protected long time;
    protected int subType;
    protected transient YWMessageBody messageBody;

    public long getMsgId() { return msgId; }
    public String getConversationId() { return conversationId; }
    public String getAuthorUserId() { return authorUserId; }
    public long getTimeInMillisecond() { return time; }
    public int getSubType() { return subType; }
    public YWMessageBody getMessageBody() { return messageBody; }
    public String getContent() { return messageBody == null ? null : messageBody.getContent(); }
}
