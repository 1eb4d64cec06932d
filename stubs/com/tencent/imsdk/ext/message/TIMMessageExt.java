// Stand-in for the Tencent IM SDK (not served by any registry): read state, local marks and removal of one message copy.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.LocalImServer;
import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) {
        this.msg = msg;
    }

    public boolean isRead() {
        return LocalImServer.get().isRead(msg);
    }

    /**
     * Removes the message from its holder's history.
     */
    public boolean remove() {
        return LocalImServer.get().remove(msg);
    }

    public void setCustomInt(int value) {
        LocalImServer.get().setCustomInt(msg, value);
    }

    public int getCustomInt() {
        return LocalImServer.get().getCustomInt(msg);
    }

    public void setCustomStr(String value) {
        LocalImServer.get().setCustomStr(msg, value);
    }

    public String getCustomStr() {
        return LocalImServer.get().getCustomStr(msg);
    }

    public TIMMessageLocator getMessageLocator() {
        return LocalImServer.get().locator(msg);
    }

    /**
     * True when the locator names this message.
     */
    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && msg != null && msg.getMsgUniqueId() == locator.getUniqueId()
                && msg.getConversation() != null && msg.getConversation().getType() == locator.getConversationType();
    }
}
