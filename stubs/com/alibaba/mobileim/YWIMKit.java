// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): one user's kit: its services and the kit's own chat and conversation-list screens.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.chat.WxChattingActivity;
import com.alibaba.mobileim.kit.conversation.ConversationListFragment;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.utils.IYWCacheService;

public class YWIMKit {
    private final String userId;
    private final String appKey;
    private final YWIMCore core;
    private final IYWLoginService loginService = new IYWLoginService(this);
    private final IYWContactService contactService = new IYWContactService();
    private final IYWTribeService tribeService;
    private final IYWCacheService cacheService = new IYWCacheService();
    private int badge;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        this.core = new YWIMCore(userId);
        this.tribeService = new IYWTribeService(userId);
    }

    public String getUserId() { return userId; }
    public String getAppKey() { return appKey; }
    public YWIMCore getIMCore() { return core; }
    public IYWLoginService getLoginService() { return loginService; }
    public IYWConversationService getConversationService() { return YWLocalHub.store(userId); }
    public IYWContactService getContactService() { return contactService; }
    public IYWTribeService getTribeService() { return tribeService; }
    public IYWCacheService getCacheService() { return cacheService; }

    /** The number shown on the launcher icon, kept only. */
    public void setShortcutBadger(int count) {
        badge = count;
    }

    public Fragment getChattingFragment(String otherUserId, String otherAppKey) {
        return ChattingFragment.newInstance(userId, otherUserId, otherAppKey, 0);
    }

    public Fragment getTribeChattingFragment(long tribeId) {
        return ChattingFragment.newInstance(userId, null, null, tribeId);
    }

    public Fragment getConversationFragment() {
        return ConversationListFragment.newInstance(userId);
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return WxChattingActivity.intent(YWAPI.appContext, userId, contact.getUserId(), contact.getAppKey(), 0);
    }

    /** Opens the group chat, where the messages that mention the user are. */
    public Intent getAtMsgListActivityIntent(Context context, YWConversation conversation) {
        long tribeId = 0;
        String other = conversation.getConversationId();
        if (conversation.getConversationBody() instanceof com.alibaba.mobileim.conversation.YWTribeConversationBody) {
            tribeId = ((com.alibaba.mobileim.conversation.YWTribeConversationBody) conversation.getConversationBody()).getTribe().getTribeId();
            other = null;
        }
        return WxChattingActivity.intent(context, userId, other, appKey, tribeId);
    }
}
