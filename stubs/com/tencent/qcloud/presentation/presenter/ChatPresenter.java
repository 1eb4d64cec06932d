// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): drives one chat screen: history, sending, drafts, read marks, revoking, and the messages and group
// changes that arrive for its conversation.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChatPresenter implements Observer {

    private static final int LAST_MESSAGE_NUM = 20;

    private final ChatView view;
    private final TIMConversation conversation;
    private boolean isGettingMessage;
    /** Set once the view has been told that the user left this group, so it is told once. */
    private boolean leftGroup;
    /** Between start and stop: the view gets this conversation's messages through update. */
    private boolean listening;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /**
     * Starts listening, loads the newest page and hands over the draft (null when there is none).
     */
    public void start() {
        listening = true;
        MessageEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
        getMessage(null);
        view.showDraft(new TIMConversationExt(conversation).getDraft());
    }

    public void stop() {
        listening = false;
        MessageEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * Shows the message at once (still sending), then reports whether it went out. The message is
     * passed on as a new message, so that conversation lists show it too.
     */
    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
                MessageEvent.getInstance().onNewMessage(null);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                view.onSendMessageSuccess(msg);
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        MessageEvent.getInstance().onNewMessage(message);
        if (!listening) {
            view.showMessage(message);
        }
    }

    /**
     * For signals such as "typing": not shown, not kept.
     */
    public void sendOnlineMessage(TIMMessage message) {
        conversation.sendOnlineMessage(message, null);
    }

    /**
     * Loads the page older than the given message (the newest page for null).
     */
    public void getMessage(TIMMessage message) {
        if (isGettingMessage) {
            return;
        }
        isGettingMessage = true;
        new TIMConversationExt(conversation).getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                isGettingMessage = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                isGettingMessage = false;
                view.showMessage(messages);
            }
        });
    }

    /**
     * Shows the messages that follow one found in a search of the history.
     */
    public void logResultChatStart(TIMMessage message) {
        new TIMConversationExt(conversation).getMessageForward(Integer.MAX_VALUE, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                view.showMessageForward(messages);
            }
        });
    }

    public void revokeMessage(final TIMMessage message) {
        new TIMConversationExt(conversation).revokeMessage(message, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                view.showRevokeMessage(new TIMMessageExt(message).getMessageLocator());
            }
        });
    }

    /**
     * Keeps the message's parts as the conversation's draft; null clears it.
     */
    public void saveDraft(TIMMessage message) {
        TIMConversationExt ext = new TIMConversationExt(conversation);
        ext.setDraft(null);
        if (message != null && message.getElementCount() > 0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            for (int i = 0; i < message.getElementCount(); ++i) {
                draft.addElem(message.getElement(i));
            }
            ext.setDraft(draft);
        }
    }

    /**
     * Marks the whole conversation read; lists showing unread counts are then asked to redraw.
     */
    public void readMessages() {
        new TIMConversationExt(conversation).setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            if (data == null) {
                view.showMessage((TIMMessage) null);
            } else if (data instanceof TIMMessageLocator) {
                TIMMessageLocator locator = (TIMMessageLocator) data;
                if (locator.getConversationType() == conversation.getType() && locator.getConversationId().equals(conversation.getPeer())) {
                    view.showRevokeMessage(locator);
                }
            } else if (data instanceof TIMMessage) {
                TIMMessage msg = (TIMMessage) data;
                TIMConversation c = msg.getConversation();
                if (c != null && c.getType() == conversation.getType() && c.getPeer().equals(conversation.getPeer())) {
                    view.showMessage(msg);
                    onGroupTip(msg.getElement(0));
                }
            }
        } else if (observable instanceof GroupEvent && conversation.getType() == TIMConversationType.Group) {
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            switch (cmd.type) {
                case DEL:
                    if (conversation.getPeer().equals(cmd.data) && !leftGroup) {
                        leftGroup = true;
                        view.groupDismiss((String) cmd.data);
                    }
                    break;
                case ADD:
                case UPDATE:
                    TIMGroupCacheInfo info = (TIMGroupCacheInfo) cmd.data;
                    if (conversation.getPeer().equals(info.getGroupInfo().getGroupId())) {
                        view.groupRefresh();
                    }
                    break;
            }
        }
    }

    /** Members leaving this group: who quit, or who was removed. */
    private void onGroupTip(TIMElem elem) {
        if (!(elem instanceof TIMGroupTipsElem)) {
            return;
        }
        TIMGroupTipsElem tip = (TIMGroupTipsElem) elem;
        List<String> users;
        if (tip.getTipsType() == TIMGroupTipsType.Kick) {
            users = tip.getUserList();
        } else if (tip.getTipsType() == TIMGroupTipsType.Quit) {
            users = Collections.singletonList(tip.getOpUser());
        } else {
            return;
        }
        if (users.contains(TIMManager.getInstance().getLoginUser())) {
            if (leftGroup) {
                return;
            }
            leftGroup = true;
        }
        view.groupQuit(users);
    }
}
