// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the new state of an app-made conversation.
package com.alibaba.mobileim.conversation;

public class YWCustomConversationUpdateModel {
    String identity;
    String content;
    String extraData;
    int unreadCount;
    long lastestTime;

    public void setIdentity(String identity) { this.identity = identity; }
    public void setContent(String content) { this.content = content; }
    public void setExtraData(String extraData) { this.extraData = extraData; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
    public void setLastestTime(long lastestTime) { this.lastestTime = lastestTime; }
}
