/*
 * Extends the chat library's conversation presenter so it also reacts to company conversation
 * events. The constructor casts the view to CompanyView and registers with the
 * CompanyConversationEvent singleton. update routes those events to the CompanyView method
 * matching the command type. Events from any other observable go to the parent's handling.
 */
package com.selrador.mobile.frame.fragment.msg.presenter;

import com.selrador.mobile.frame.fragment.msg.event.CompanyConversationEvent;
import com.selrador.mobile.frame.fragment.msg.viewfeatures.CompanyView;
import com.selrador.mobile.zoo.im.sapmodel.conversation.CompanyConversation;
import com.tencent.qcloud.presentation.presenter.ConversationPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;

import java.util.Observable;

public class SapConversationPresenter extends ConversationPresenter {
    private CompanyView view;

    public SapConversationPresenter(ConversationView view) {
        super(view);
        // The view passed in must also implement CompanyView, or construction throws
        // ClassCastException.
        this.view = (CompanyView) view;
        CompanyConversationEvent.getInstance().addObserver(this);
    }


    @Override
    public void update(Observable observable, Object data) {
        // Only events from this observable carry a NotifyCmd; the cast below depends on that.
        if(observable instanceof CompanyConversationEvent){
            CompanyConversationEvent.NotifyCmd cmd = (CompanyConversationEvent.NotifyCmd) data;
            switch (cmd.type){
                case ADD:
                    view.addCompanyConversation((CompanyConversation) cmd.data);
                    break;
                case DEL:
                    view.deleteCompanyConversation((CompanyConversation) cmd.data);
                    break;
                case UPDATE:
                    view.UpdateCompanyConversation((CompanyConversation) cmd.data);
                    break;
            }
        }
        else
            super.update(observable, data);


    }
}
