package com.selrador.mobile.zoo.im.sapmodel.conversation;

import android.content.Context;
import android.os.Bundle;

import com.selrador.mobile.frame.fragment.msg.utils.CustomMsgUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;

/**
 * A conversation of the app's own messages for one company and kind (GroupType), shown in the
 * message tab beside the IM conversations. Group-kind conversations are told apart by DocEntry.
 */
public class CompanyConversation extends SapConversation {

    public int companyId;
    public int groupType;
    public int DocEntry;
    public int ImageIndex;
    public String Subject;
    public long pushID;
    /** Made from a push message rather than from the server's list. */
    public boolean isPushMsg;
    /** Only the name and icon changed. */
    public boolean isEditInfo;
    public String lastMessage;
    /** Seconds. */
    public long time;
    public int avatar;
    public String avatarUrl;
    public int unreadNumber;

    public CompanyConversation(int companyId, int groupType) {
        this.companyId = companyId;
        this.groupType = groupType;
        identify = companyId + "_" + groupType;
    }

    public CompanyConversation(int companyId, int groupType, int docEntry) {
        this.companyId = companyId;
        this.groupType = groupType;
        this.DocEntry = docEntry;
        identify = companyId + "_" + groupType + "_" + docEntry;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getLastMessageTime() {
        return time;
    }

    @Override
    public long getUnreadNum() {
        return unreadNumber;
    }

    @Override
    public String getLastMessageSummary() {
        return lastMessage;
    }

    /**
     * Work-group messages open the group's chat, new follows their list, and every other kind
     * the company's message list of that kind.
     */
    @Override
    public void navToDetail(Context context) {
        if (groupType == CustomMsgUtil.MESSAGE_GROUP) {
            StartUtils.GoOAGroupChat(context, companyId, DocEntry, name);
        } else if (groupType == CustomMsgUtil.MESSAGE_CONCERN) {
            StartUtils.Go(context, 260);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyId);
            bundle.putInt("bundle_group_type", groupType);
            bundle.putString("title", name);
            StartUtils.Go(context, bundle, 577);
        }
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int getAvatar() {
        return avatar;
    }
}
