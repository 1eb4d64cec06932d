// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): what a conversation list shows for ConversationPresenter.
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

public interface ConversationView {

    void initView(List<TIMConversation> conversationList);

    /** A new message of any conversation; null only asks for a redraw. */
    void updateMessage(TIMMessage message);
}
