// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): one user's conversations. Sending stores the message and hands a copy to the other user's
// (or each group member's) conversations in this process; a logged-in receiver's push listeners
// are told on the main thread.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLocalHub;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.presenter.conversation.CustomViewConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IYWConversationService {
    private static final String TRIBE_PREFIX = "tribe";

    private final String userId;
    private final Map<String, YWConversation> conversations = new LinkedHashMap<>();
    private final List<IYWP2PPushListener> p2pListeners = new ArrayList<>();
    private final List<IYWTribePushListener> tribeListeners = new ArrayList<>();
    private final List<Runnable> watchers = new ArrayList<>();
    private boolean online;

    public IYWConversationService(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** Set by login and logout: only a logged-in user's listeners hear of new messages. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public void addP2PPushListener(IYWP2PPushListener l) { if (!p2pListeners.contains(l)) p2pListeners.add(l); }
    public void removeP2PPushListener(IYWP2PPushListener l) { p2pListeners.remove(l); }
    public void addTribePushListener(IYWTribePushListener l) { if (!tribeListeners.contains(l)) tribeListeners.add(l); }
    public void removeTribePushListener(IYWTribePushListener l) { tribeListeners.remove(l); }

    /** Runs after any change of this user's conversations (used by the kit's own screens). */
    public void addWatcher(Runnable watcher) { watchers.add(watcher); }
    public void removeWatcher(Runnable watcher) { watchers.remove(watcher); }

    public void changed() {
        YWLocalHub.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable r : new ArrayList<>(watchers)) r.run();
            }
        });
    }

    /** Top conversations first, then the most recent. */
    public synchronized List<YWConversation> getConversationList() {
        List<YWConversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, new Comparator<YWConversation>() {
            @Override
            public int compare(YWConversation a, YWConversation b) {
                if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                return Long.compare(b.getLatestTimeInMillisecond(), a.getLatestTimeInMillisecond());
            }
        });
        return list;
    }

    public synchronized YWConversation getConversationByConversationId(String conversationId) {
        return conversations.get(conversationId);
    }

    public synchronized YWConversation getCustomViewConversationByConversationId(String conversationId) {
        YWConversation c = conversations.get(conversationId);
        return c instanceof CustomViewConversation ? c : null;
    }

    /** The conversation with a user (its id is the user's id), made when first needed. */
    public synchronized YWConversation getP2PConversation(IYWContact contact) {
        YWConversation c = conversations.get(contact.getUserId());
        if (c == null) {
            c = new YWConversation(this, contact.getUserId(), YWConversationType.P2P, new YWP2PConversationBody(contact));
            conversations.put(contact.getUserId(), c);
        }
        return c;
    }

    /** The group's conversation; opening it puts this user in the group. */
    public YWConversation getTribeConversation(long tribeId) {
        YWTribe tribe = YWLocalHub.tribe(tribeId);
        YWConversation c;
        synchronized (this) {
            c = conversations.get(TRIBE_PREFIX + tribeId);
            if (c == null) {
                c = new YWConversation(this, TRIBE_PREFIX + tribeId, YWConversationType.Tribe, new YWTribeConversationBody(tribe));
                conversations.put(TRIBE_PREFIX + tribeId, c);
            }
        }
        YWTribeMember joined = tribe.join(userId, null);
        if (joined != null) {
            for (YWTribeMember m : tribe.getMembers()) {
                YWIMKit kit = YWLocalHub.existingKit(m.getUserId());
                if (kit != null) kit.getTribeService().notifyJoin(tribe, joined);
            }
        }
        return c;
    }

    public void deleteConversation(YWConversation conversation) {
        synchronized (this) {
            conversations.remove(conversation.getConversationId());
        }
        changed();
    }

    public void markReaded(YWConversation conversation) {
        conversation.clearUnread();
        changed();
    }

    public void markAllReaded() {
        for (YWConversation c : getConversationList()) c.clearUnread();
        changed();
    }

    public void setTopConversation(YWConversation conversation) {
        conversation.top = true;
        changed();
    }

    public void removeTopConversation(YWConversation conversation) {
        conversation.top = false;
        changed();
    }

    public void updateOrCreateCustomViewConversation(YWCustomConversationUpdateModel model) {
        synchronized (this) {
            YWConversation c = conversations.get(model.identity);
            if (!(c instanceof CustomViewConversation)) {
                c = new CustomViewConversation(this, model.identity);
                conversations.put(model.identity, c);
            }
            ((CustomViewConversation) c).getConversationModel()
                    .update(model.content, model.extraData, model.unreadCount, model.lastestTime);
        }
        changed();
    }

    public void forwardMsgToContact(IYWContact contact, YWMessage message, IWxCallback callback) {
        send(getP2PConversation(contact), message, callback);
    }

    public void forwardMsgToTribe(long tribeId, YWMessage message, IWxCallback callback) {
        send(getTribeConversation(tribeId), message, callback);
    }

    /** Sends through a conversation of this user (see the class comment). */
    void send(YWConversation conversation, YWMessage message, final IWxCallback callback) {
        // Success here only means the message was stored and copied to the receivers'
        // conversations in this process, with no network or server step that could fail; the real
        // kit sends through its cloud service.
        final Message sent = ((Message) message).copyFor(YWLocalHub.nextMessageId(), conversation.getConversationId(),
                userId, System.currentTimeMillis());
        if (message.getMsgId() == 0) ((Message) message).setMsgId(sent.getMsgId());
        synchronized (conversation.messages) {
            conversation.messages.add(sent);
        }
        changed();
        YWConversationBody body = conversation.getConversationBody();
        if (body instanceof YWP2PConversationBody) {
            IYWContact to = ((YWP2PConversationBody) body).getContact();
            if (!to.getUserId().equals(userId)) {
                YWLocalHub.store(to.getUserId()).receiveP2P(userId, to.getAppKey(), sent);
            }
        } else if (body instanceof YWTribeConversationBody) {
            YWTribe tribe = ((YWTribeConversationBody) body).getTribe();
            for (YWTribeMember m : tribe.getMembers()) {
                if (!m.getUserId().equals(userId)) YWLocalHub.store(m.getUserId()).receiveTribe(tribe, sent);
            }
        }
        YWLocalHub.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(sent);
            }
        });
    }

    private void receiveP2P(String fromUserId, String appKey, Message original) {
        final Contact from = new Contact(fromUserId, appKey);
        YWConversation c = getP2PConversation(from);
        final Message copy = original.copyFor(original.getMsgId(), c.getConversationId(), fromUserId, original.getTimeInMillisecond());
        store(c, copy);
        if (!online) return;
        YWLocalHub.post(new Runnable() {
            @Override
            public void run() {
                for (IYWP2PPushListener l : new ArrayList<>(p2pListeners)) l.onPushMessage(from, listOf(copy));
            }
        });
    }

    private void receiveTribe(final YWTribe tribe, Message original) {
        YWConversation c = getTribeConversation(tribe.getTribeId());
        final Message copy = original.copyFor(original.getMsgId(), c.getConversationId(), original.getAuthorUserId(), original.getTimeInMillisecond());
        store(c, copy);
        if (!online) return;
        YWLocalHub.post(new Runnable() {
            @Override
            public void run() {
                for (IYWTribePushListener l : new ArrayList<>(tribeListeners)) l.onPushMessage(tribe, listOf(copy));
            }
        });
    }

    private void store(YWConversation c, Message m) {
        synchronized (c.messages) {
            c.messages.add(m);
        }
        c.unreadCount++;
        changed();
    }

    private static List<YWMessage> listOf(YWMessage m) {
        List<YWMessage> list = new ArrayList<>();
        list.add(m);
        return list;
    }
}
