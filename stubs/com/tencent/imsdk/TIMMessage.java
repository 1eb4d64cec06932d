// Stand-in for the Tencent IM SDK (not served by any registry): a message; each user who holds it has an own copy (own read and custom marks).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    /** The user whose copy this is; null until the message is sent. */
    String owner;
    String sender;
    TIMConversationType convType;
    String peer;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    long timestamp = System.currentTimeMillis() / 1000;
    long uniqueId;
    long seq;
    int customInt;
    String customStr = "";
    TIMGroupMemberInfo senderMember;

    public TIMMessage() {
    }

    /**
     * The copy a recipient keeps: same parts, sender, time and unique id.
     */
    TIMMessage copyFor(String recipient, String recipientPeer) {
        TIMMessage c = new TIMMessage();
        c.elems.addAll(elems);
        c.owner = recipient;
        c.sender = sender;
        c.convType = convType;
        c.peer = recipientPeer;
        c.status = status;
        c.timestamp = timestamp;
        c.uniqueId = uniqueId;
        c.seq = seq;
        c.senderMember = senderMember;
        return c;
    }

    /**
     * Returns 0 when the element was added, 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /**
     * Copies the parts of another message into this one, replacing its own.
     */
    public boolean copyFrom(TIMMessage src) {
        if (src == null) {
            return false;
        }
        elems.clear();
        elems.addAll(src.elems);
        return true;
    }

    /**
     * Null until the message has been given to a conversation to send.
     */
    public TIMConversation getConversation() {
        return convType == null ? null : new TIMConversation(owner, convType, peer);
    }

    public boolean isSelf() {
        return owner == null || owner.equals(sender);
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return sender == null ? null : LocalImServer.get().profile(sender);
    }

    /**
     * The sender's member entry at the time of sending; null outside groups.
     */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return senderMember;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /**
     * Seconds since 1970.
     */
    public long timestamp() {
        return timestamp;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public String getMsgId() {
        return String.valueOf(uniqueId);
    }

    /**
     * How the holder receives the group this message came from.
     */
    public TIMGroupReceiveMessageOpt getRecvFlag() {
        if (convType != TIMConversationType.Group || owner == null) {
            return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
        }
        return LocalImServer.get().receiveOpt(owner, peer);
    }
}
