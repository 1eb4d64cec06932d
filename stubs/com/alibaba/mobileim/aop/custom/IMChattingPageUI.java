// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): chat-screen look customisation; these are the defaults the app's subclass builds on.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public class IMChattingPageUI {
    protected final Pointcut pointcut;

    public IMChattingPageUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage msg, boolean self) { return 0; }
    public boolean needRoundChattingImage() { return false; }
    public float getRoundRadiusDps() { return 0; }
    public int getChattingBackgroundResId() { return 0; }
    public void modifyRightItemParentViewAfterSetValue(YWMessage msg, RelativeLayout view, Fragment fragment, YWConversation conversation) { }
    public void modifyLeftItemParentViewAfterSetValue(YWMessage msg, RelativeLayout view, Fragment fragment, YWConversation conversation) { }
    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage msg) { return false; }
    public String getImageSavePath(Fragment fragment, YWMessage msg) { return null; }
    public boolean needHideChattingReplyBar(YWConversation conversation) { return false; }
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) { return false; }
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) { return null; }
    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation, List<YWInputViewPlugin> plugins) { return plugins; }
    public void onInitFinished(IMChattingBizService bizService) { }
}
