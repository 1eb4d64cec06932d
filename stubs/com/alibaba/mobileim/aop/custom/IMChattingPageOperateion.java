// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): chat-screen behaviour customisation; these are the defaults the app's subclass builds on.
package com.alibaba.mobileim.aop.custom;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.List;

public class IMChattingPageOperateion {
    protected final Pointcut pointcut;

    public IMChattingPageOperateion(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public boolean useInCallMode(Fragment fragment, YWMessage message) { return false; }
    public int getFastReplyResId(YWConversation conversation) { return 0; }
    public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) { return false; }
    public int getRecordResId(YWConversation conversation) { return 0; }
    public boolean enableDoubleClickEnlargeMessageText(Fragment fragment) { return false; }
    public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) { return false; }
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) { return false; }
    public boolean onNumberClick(Activity activity, String clickString, View widget) { return false; }
    public boolean onMessageClick(Fragment fragment, YWMessage message) { return false; }
    public boolean onMessageLongClick(Fragment fragment, YWMessage message) { return false; }
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation, boolean isConversationFirstCreated) { return null; }
    public boolean showDefaultBarItems(YWConversation conversation) { return true; }
    public int getCustomViewTypeCount() { return 0; }
    public int getCustomViewType(YWMessage message) { return 0; }
    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int viewType, YWContactHeadLoadHelper helper) { return null; }
    public boolean needHideHead(int viewType) { return false; }
    public boolean needHideName(int viewType) { return false; }
    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation, List<ReplyBarItem> itemList) { return itemList; }
}
