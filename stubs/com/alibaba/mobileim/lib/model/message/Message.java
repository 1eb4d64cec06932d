// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the message object the kit makes.
package com.alibaba.mobileim.lib.model.message;

import com.alibaba.mobileim.conversation.YWGeoMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;

public class Message extends YWMessage {
    public Message(int subType, YWMessageBody body) {
        this.subType = subType;
        this.messageBody = body;
    }

    /** A copy addressed anew, as sending, forwarding and delivery make it. */
    public Message copyFor(long msgId, String conversationId, String authorUserId, long time) {
        Message m = new Message(subType, messageBody);
        m.msgId = msgId;
        m.conversationId = conversationId;
        m.authorUserId = authorUserId;
        m.time = time;
        return m;
    }

    public void setMsgId(long msgId) { this.msgId = msgId; }

    public double getLatitude() {
        return messageBody instanceof YWGeoMessageBody ? ((YWGeoMessageBody) messageBody).getLatitude() : 0;
    }

    public double getLongitude() {
        return messageBody instanceof YWGeoMessageBody ? ((YWGeoMessageBody) messageBody).getLongitude() : 0;
    }
}
