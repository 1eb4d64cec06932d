// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): conversation-list look customisation; these are the defaults the app's subclass builds on.
package com.alibaba.mobileim.aop.custom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

public class IMConversationListUI {
    protected final Pointcut pointcut;

    public IMConversationListUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public void onActivityCreated(Bundle savedInstanceState, Fragment fragment) { }
    public void onResume(Fragment fragment) { }
    public void onDestroy(Fragment fragment) { }
    public int getCustomItemViewType(YWConversation conversation) { return 0; }
    public View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView, int viewType, YWContactHeadLoadHelper helper, ViewGroup parent) { return null; }
}
