// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): kinds of conversation.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P, Tribe, Custom, CustomViewConversation, SHOP
}
