// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): what an app-made conversation shows (text, extra data, unread count, time).
package com.alibaba.mobileim.lib.model.conversation;

public class ConversationModel {
    String content;
    String extraData;
    int unreadCount;
    long latestTime;

    public String getContent() { return content; }
    public String getExtraData() { return extraData; }
    public int getUnreadCount() { return unreadCount; }
    public long getLatestTime() { return latestTime; }

    public void update(String content, String extraData, int unreadCount, long latestTime) {
        this.content = content;
        this.extraData = extraData;
        this.unreadCount = unreadCount;
        this.latestTime = latestTime;
    }
}
