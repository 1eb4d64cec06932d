// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): what a chat screen shows for ChatPresenter, and the input actions it takes.
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

public interface ChatView {

    /** One new or just-sent message; null only asks for a redraw. */
    void showMessage(TIMMessage message);

    /** A page of older history, the newest first. */
    void showMessage(List<TIMMessage> messages);

    /** Messages after a chosen one, the oldest first. */
    void showMessageForward(List<TIMMessage> messages);

    void showRevokeMessage(TIMMessageLocator timMessageLocator);

    void clearAllMessage();

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void showDraft(TIMMessageDraft draft);

    void groupDismiss(String groupId);

    void groupRefresh();

    void groupQuit(List<String> quitList);

    void sendImage();

    void sendPhoto();

    void sendText();

    void sendFile();

    void sendLocation();

    void sendVoiceTo();

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    void cancelSendVoice2(boolean isStop);

    void sendVideo(String fileName);

    void sending();

    void inputAt();
}
