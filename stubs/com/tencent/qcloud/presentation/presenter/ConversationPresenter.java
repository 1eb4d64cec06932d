// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): drives a conversation list: the list itself and every new message.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;

import java.util.Observable;
import java.util.Observer;

public class ConversationPresenter implements Observer {

    private final ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * Hands the signed-in user's conversations to the view.
     */
    public void getConversation() {
        view.initView(TIMManager.getInstance().getConversationList());
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent && (data == null || data instanceof TIMMessage)) {
            view.updateMessage((TIMMessage) data);
        }
    }
}
