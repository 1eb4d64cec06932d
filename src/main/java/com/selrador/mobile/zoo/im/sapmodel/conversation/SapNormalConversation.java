/*
 * Wraps one IM conversation for the message tab, together with the last message it had when built
 * or was last given. Name, company mark, avatar and the chat to open are worked out on each call.
 * For groups they come from GroupInfo; for one-to-one chats they come from SapChattingUITool and
 * FriendshipInfo. Time, unread count and summary read the conversation's draft and counters live.
 * A pending draft can therefore move a row up in the latest-first order that
 * SapConversation.compareTo builds on getLastMessageTime.
 */
package com.selrador.mobile.zoo.im.sapmodel.conversation;

import android.content.Context;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.sapmodel.FriendProfile;
import com.selrador.mobile.zoo.im.sapmodel.FriendshipInfo;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.selrador.mobile.zoo.im.sapmodel.GroupProfile;
import com.selrador.mobile.zoo.im.sapmodel.message.Message;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.selrador.mobile.zoo.im.sapmodel.message.TextMessage;
import com.selrador.mobile.zoo.im.ui.chat.SapChatActivity;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

/**
 * An IM conversation (one-to-one, group or system) in the message tab.
 */
public class SapNormalConversation extends SapConversation {

    /**
     * The row stays bound to the conversation it was made for; identify is that conversation's
     * peer.
     */
    private final TIMConversation conversation;
    private Message lastMessage;

    public SapNormalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        identify = conversation.getPeer();
        // Only a last message with at least one element becomes a Message; otherwise lastMessage
        // stays null and its time counts as 0.
        TIMMessage last = new TIMConversationExt(conversation).getLastMsg();
        if (last != null && last.getElementCount() > 0) {
            lastMessage = MessageFactory.getMessage(last);
        }
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    /**
     * Lets the tab swap in a newer message without rebuilding the row.
     */
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public String getName() {
        // Recomputed on every call and stored in name, so a name that becomes known later, such as
        // after the group list loads, shows on the next call.
        if (conversation.getType() == TIMConversationType.Group) {
            name = GroupInfo.getInstance().getGroupName(identify);
            if (name.equals("")) {
                name = identify;
            }
        } else if (conversation.getType() == TIMConversationType.C2C) {
            // A title from SapChattingUITool wins; only when it is "" does the IM profile's name
            // fill in, or the peer id when the IM has no profile.
            name = SapChattingUITool.getChattingTitle(identify);
            if (name.equals("")) {
                FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
                name = profile == null ? identify : profile.getName();
            }
        } else {
            name = identify;
        }
        return name;
    }

    @Override
    public int getIsCompany() {
        if (conversation.getType() == TIMConversationType.Group) {
            // Only groups of type "OAGroup" count; a CID of "" or "0" gives 0, while for example
            // "12" gives 1.
            GroupProfile profile = GroupInfo.getInstance().getGroupProfile("OAGroup", identify);
            if (profile != null && !profile.getGroupCompayCID().equals("") && !profile.getGroupCompayCID().equals("0")) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public long getLastMessageTime() {
        // Takes the later of draft and last message: last message at 100 and draft at 150 gives
        // 150, which also moves the row up in the sort.
        TIMMessageDraft draft = new TIMConversationExt(conversation).getDraft();
        long time = lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
        return draft != null && draft.getTimestamp() > time ? draft.getTimestamp() : time;
    }

    @Override
    public long getUnreadNum() {
        return new TIMConversationExt(conversation).getUnreadMessageNum();
    }

    /**
     * A draft newer than the last message is shown as the draft, marked; otherwise the last
     * message's summary.
     */
    @Override
    public String getLastMessageSummary() {
        TIMMessageDraft draft = new TIMConversationExt(conversation).getDraft();
        long time = lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
        // An equal stamp counts as the draft here; with no last message the time is 0, so a draft
        // stamped at 0 or later is what shows.
        if (draft != null && draft.getTimestamp() >= time) {
            return SpdApplication.mContext.getString(R.string.im_draft) + TextMessage.getString(draft.getElems()).toString();
        }
        // With neither a newer draft nor a last message the summary is empty.
        if (lastMessage == null) {
            return "";
        }
        String summary = lastMessage.getSummary();
        return summary == null ? "" : summary;
    }

    /**
     * Opens the chat; a group of a company opens with that company's id, others with -1.
     */
    @Override
    public void navToDetail(Context context) {
        int companyId = -1;
        if (conversation.getType() == TIMConversationType.Group) {
            GroupProfile profile = GroupInfo.getInstance().getGroupProfile("OAGroup", identify);
            String cid = profile == null ? "" : profile.getGroupCompayCID();
            // The CID must be all digits and not "0": "12" opens the chat with 12, while "", "0"
            // or a non-numeric value keep -1.
            if (cid.matches("\\d+") && !cid.equals("0")) {
                companyId = Integer.parseInt(cid);
            }
        }
        SapChatActivity.navToChat(context, identify, conversation.getType(), companyId);
    }

    @Override
    public String getAvatarUrl() {
        // Groups take the avatar only from an "OAGroup" entry in GroupInfo, and "" when there is
        // none; one-to-one and system conversations use the locally stored icon URL.
        if (conversation.getType() == TIMConversationType.Group) {
            GroupProfile profile = GroupInfo.getInstance().getGroupProfile("OAGroup", identify);
            return profile == null ? "" : profile.getAvatarUrl();
        }
        return SapChattingUITool.getIconUrlFromLocal(identify);
    }
}
