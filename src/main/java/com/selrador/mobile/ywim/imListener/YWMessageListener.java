/*
 * Receives one-to-one and tribe messages from the IM SDK, each as a contact or tribe plus the
 * message, and a disconnect notice.
 */
package com.selrador.mobile.ywim.imListener;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public interface YWMessageListener {
    //单聊
    void onChatMessage(IYWContact contact, YWMessage message);
    //群聊
    void onTribeMessage(YWTribe tribe, YWMessage message);

    void onDisconnect();
}
