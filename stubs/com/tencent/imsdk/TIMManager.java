// Stand-in for the Tencent IM SDK (not served by any registry): sign-in, conversations and listeners. Several users may be signed in during one run; the last
// one signed in is the current user, whose conversations getConversation returns.
package com.tencent.imsdk;

import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    private TIMManager() {
    }

    public String getVersion() {
        return "3.0-local";
    }

    /**
     * Fails with 6017 for an empty identifier and 70001 for an empty signature.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        LocalImServer.get().login(identifier, userSig, cb);
    }

    public void logout(TIMCallBack cb) {
        LocalImServer.get().logout(cb);
    }

    /**
     * The current user, or "" when nobody is signed in.
     */
    public String getLoginUser() {
        return LocalImServer.get().currentUser();
    }

    /**
     * Also when nobody is signed in; such a conversation sends nothing (6014).
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String owner = LocalImServer.get().currentUser();
        return new TIMConversation(owner.isEmpty() ? null : owner, type, peer);
    }

    /**
     * The current user's conversations that hold messages or a draft, the latest first.
     */
    public List<TIMConversation> getConversationList() {
        return LocalImServer.get().conversationList();
    }

    public void addMessageListener(TIMMessageListener listener) {
        LocalImServer.get().addListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        LocalImServer.get().removeListener(listener);
    }

    public void setMessageRevokedListener(TIMMessageRevokedListener listener) {
        LocalImServer.get().setRevokedListener(listener);
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        LocalImServer.get().setPushToken(token, cb);
    }
}
