/*
 * Broadcasts changes to company conversations to any registered observers through one shared
 * Observable. Each on* method marks the object changed and then notifies with a NotifyCmd that
 * pairs ADD, DEL or UPDATE with the conversation. The setChanged call is required because
 * Observable skips notification otherwise. SapConversationPresenter registers through
 * getInstance().addObserver.
 */
package com.selrador.mobile.frame.fragment.msg.event;

import com.selrador.mobile.zoo.im.sapmodel.conversation.CompanyConversation;

import java.util.Observable;

public class CompanyConversationEvent extends Observable {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static CompanyConversationEvent instance;

    public static CompanyConversationEvent getInstance() {
        if(instance == null) {
            synchronized (CompanyConversationEvent.class){
                if(instance == null){
                    instance = new CompanyConversationEvent();
                }
            }
        }
        return instance;
    }

    private CompanyConversationEvent() {
    }

    public void onAddConversation(CompanyConversation data) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.ADD, data));
    }

    public void onDeleteConversation(CompanyConversation data) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.DEL, data));
    }
    public void onUpdateConversation(CompanyConversation data) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.UPDATE, data));
    }
    public enum NotifyType{
        ADD,
        DEL,
        UPDATE
    }

    /**
     * Declared as an inner class, so each command also refers to the singleton; data is typed
     * Object and receivers cast it.
     */
    public class NotifyCmd{
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
