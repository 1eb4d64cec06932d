// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): new-message notification customisation; these are the defaults the app's subclass builds on.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

public class IMNotification {
    protected final Pointcut pointcut;

    public IMNotification(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public boolean needQuiet(YWConversation conversation, YWMessage message) { return false; }
    public boolean needVibrator(YWConversation conversation, YWMessage message) { return true; }
    public boolean needSound(YWConversation conversation, YWMessage message) { return true; }
    public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int totalUnReadCount, IMSmilyCache smilyCache) { return null; }

    /** The message's summary (its content when it has none). */
    public String getTicker(YWConversation conversation, YWMessage message, int totalUnReadCount) {
        if (message.getMessageBody() == null) return null;
        String summary = message.getMessageBody().getSummary();
        return summary != null ? summary : message.getMessageBody().getContent();
    }

    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int totalUnReadCount) { return null; }
    public int getNotificationIconResID() { return 0; }
    public String getAppName() { return null; }
    public int getNotificationSoundResId() { return 0; }
}
