// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): passes every new message, and every revoke notice, on to its observers.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;
import java.util.Observable;

public class MessageEvent extends Observable implements TIMMessageListener, TIMMessageRevokedListener {

    private static volatile MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
        TIMManager.getInstance().setMessageRevokedListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            onNewMessage(item);
        }
        return false;
    }

    /**
     * Observers get the message; null only asks them to redraw.
     */
    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        setChanged();
        notifyObservers(locator);
    }
}
