// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): conversation-list behaviour customisation; these are the defaults the app's subclass builds on.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMConversationListOperation {
    protected final Pointcut pointcut;

    public IMConversationListOperation(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public String getConversationHeadPath(Fragment fragment, YWConversation conversation) { return null; }
    public String getConversationName(Fragment fragment, YWConversation conversation) { return null; }
    public boolean onItemClick(Fragment fragment, YWConversation conversation) { return false; }
    public boolean onConversationItemLongClick(Fragment fragment, YWConversation conversation) { return false; }
}
