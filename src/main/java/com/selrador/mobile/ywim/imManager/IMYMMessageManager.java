/*
 * Forwards an existing IM message to a single contact or to a tribe. Both methods use the
 * conversation service obtained from IMYMConversationsManager, so the service is refreshed from
 * the login kit first. Results come back through the caller's IWxCallback.
 */
package com.selrador.mobile.ywim.imManager;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessage;
import com.selrador.mobile.data.Company;

/**
 * 云旺消息转发相关处理
 */
public class IMYMMessageManager {
    /**
     * 转播方法
     *
     * @param msg
     * @param imUserId
     * @param iWxCallback
     */
    public static void forwardMsgToContact(YWMessage msg, String imUserId, IWxCallback iWxCallback) {

        IMYMConversationsManager mIMYMConversationsManager = IMYMConversationsManager.getInstance();
        String appkeyIM = Company.getInstance().IMAppKey;
        // An empty company app key falls back to a fixed key string, so a receiver contact can
        // still be built.
        if (TextUtils.isEmpty(appkeyIM)) {
            appkeyIM = "YOUR_IM_APP_KEY";
        }
        IYWConversationService conversationService = mIMYMConversationsManager.getIYWConversationService();

        IYWContact receiver = YWContactFactory.createAPPContact(imUserId, appkeyIM);

        conversationService.forwardMsgToContact(receiver, msg, iWxCallback);
    }

    /**
     * 转播方法
     * @param msg
     * @param tribeId
     * @param iWxCallback
     */
    public static void forwardMsgToTribe(YWMessage msg, String tribeId, IWxCallback iWxCallback){

        IMYMConversationsManager mIMYMConversationsManager = IMYMConversationsManager.getInstance();
        IYWConversationService conversationService = mIMYMConversationsManager.getIYWConversationService();

        // tribeId must hold decimal digits. Otherwise Long.parseLong throws NumberFormatException
        // before anything is sent.
        conversationService.forwardMsgToTribe(Long.parseLong(tribeId),msg, iWxCallback);
    }
}
