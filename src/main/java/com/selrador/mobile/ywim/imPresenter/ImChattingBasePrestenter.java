package com.selrador.mobile.ywim.imPresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.mobileim.conversation.YWConversation;
import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.config.ConstantConfig;
import com.selrador.mobile.ywim.configui.ChattingUICustom;

/**
 * Work of the chat screens (BaseChattingActivity) that is not screen code: the unread count in
 * the chat title, and reporting sent files to the app's server.
 */
public class ImChattingBasePrestenter {

    /**
     * Starts receiving the unread-count broadcasts (action ConstantConfig.UN_READ_MSG_TAG, the count
     * under the same key) in receiver.
     */
    public static void registerUpdateTitleUnreadMessageBroadReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(ConstantConfig.UN_READ_MSG_TAG));
    }

    public static void unregisterUpdateTitleUnreadMessageReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /** Shows count as the unread number in the title of the chat page on screen. */
    public static void UpdateTitleUnreadMessage(int count) {
        if (ChattingUICustom.mOnCustomTitleListener != null) {
            ChattingUICustom.mOnCustomTitleListener.onMessageChange(count);
        }
    }

    /**
     * Reports a file sent in a chat to the app's server (ReqParam.PostFileMsg): type is "4" for a
     * one-to-one chat and "5" for a group, chatId the other user's or the group's id. The answer
     * goes to handler as ConstantConfig.POST_FILE_MSG_RESULT with the HTTP status in arg1.
     */
    public static void sendFileInfo(FileSelectBean bean, String type, Handler handler,
                                    YWConversation conversation, String chatId) {
        if (bean == null) {
            return;
        }
        String body = UtilTool.getGsonInstance().toJson(bean);
        HttpClient.HttpType(handler, ConstantConfig.POST_FILE_MSG_RESULT, ReqParam.PostFileMsg,
                type, chatId == null ? "" : chatId, body);
    }
}
