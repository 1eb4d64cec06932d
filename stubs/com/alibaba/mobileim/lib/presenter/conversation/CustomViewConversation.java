// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): an app-made conversation, kept with its model.
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;
import com.alibaba.mobileim.lib.model.conversation.ConversationModel;

public class CustomViewConversation extends YWConversation {
    private final ConversationModel model = new ConversationModel();

    public CustomViewConversation(IYWConversationService owner, String identity) {
        super(owner, identity, YWConversationType.CustomViewConversation, new YWCustomConversationBody(identity));
    }

    public ConversationModel getConversationModel() {
        return model;
    }

    @Override
    public int getUnreadCount() {
        return model.getUnreadCount();
    }

    @Override
    public long getLatestTimeInMillisecond() {
        return Math.max(model.getLatestTime(), super.getLatestTimeInMillisecond());
    }

    @Override
    protected void clearUnread() {
        model.update(model.getContent(), model.getExtraData(), 0, model.getLatestTime());
    }
}
