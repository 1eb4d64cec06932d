package com.selrador.mobile.zoo.im.utils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent contacts: the users the signed-in user has one-to-one chats with.
 */
public class SapYMContactManager {

    private static final SapYMContactManager instance = new SapYMContactManager();

    public static SapYMContactManager getInstance() {
        return instance;
    }

    private SapYMContactManager() {
    }

    /**
     * User signs of the one-to-one conversations, the latest first. Peers that are no user sign
     * (such as "admin") are left out.
     */
    public List<String> getRecentContactsReturn() {
        List<String> signs = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            String peer = conversation.getPeer();
            if (conversation.getType() == TIMConversationType.C2C && peer != null && peer.matches("\\d+")) {
                signs.add(peer);
            }
        }
        return signs;
    }
}
