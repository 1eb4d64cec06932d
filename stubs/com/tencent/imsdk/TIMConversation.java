// Stand-in for the Tencent IM SDK (not served by any registry): the conversation of the signed-in user with one peer (a user, a group or the system).
package com.tencent.imsdk;

public class TIMConversation {
    final String owner;
    final TIMConversationType type;
    final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        LocalImServer.get().send(this, msg, false, cb);
    }

    /**
     * Delivered to the peer only while it is signed in, and kept nowhere.
     */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        LocalImServer.get().send(this, msg, true, cb);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) {
            return false;
        }
        TIMConversation c = (TIMConversation) o;
        return type == c.type && eq(peer, c.peer) && eq(owner, c.owner);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (type == null ? 0 : type.hashCode()) * 31 + (peer == null ? 0 : peer.hashCode());
    }
}
