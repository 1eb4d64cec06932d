/*
 * Callbacks that WorkChatHelper uses to return chat results to the screen, added on top of
 * ChatView: send failures, display of one message or a batch, and list paging info.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat.helper;

import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.List;

public interface WorkGroupChatView extends ChatView {
    void onSendWorkMessageFail(MsgBean msgBean);
    void showWorkMessage(MsgBean msgBean);
    void msgListInfo(long dataPoint,int ReadOver);
    void showWorkMessage(List<MsgBean> msgBeen, boolean returnMsgListInfo);
    void sendOA(WorkHomeUIBean.WorkModuleBean workModuleBean);
}
