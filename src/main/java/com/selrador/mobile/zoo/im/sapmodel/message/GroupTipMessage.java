/*
 * Turns a group-tips element into a one-line system notice. getSummary reads element 0, switches
 * on the tip type and builds text from string resources plus the nicknames of the operator and the
 * changed users. showMessage hides the chat and push panels and shows that text, or also hides the
 * system line when the text is empty. Tip types the switch does not handle give an empty string
 * and so show nothing.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupTipMessage extends Message {


    /**
     * getSummary casts element 0 to TIMGroupTipsElem without checking, so the message must carry
     * one there.
     */
    public GroupTipMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(SapChatAdapter.ViewHolder viewHolder, Context context) {
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.pushMessageContainer.setVisibility(View.GONE);
        // Uses the same text as the conversation summary, so both change together.
        String summary = getSummary();
        if(TextUtils.isEmpty(summary)){
            viewHolder.systemMessage.setVisibility(View.GONE);
        }else {
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(summary);
        }
    }

    @Override
    public void save() {
    }

    @Override
    public String getSummary() {

        TIMGroupTipsElem e = (TIMGroupTipsElem) message.getElement(0);
        String text = "";
        String name = null;
        Map<String, TIMUserProfile> infos;
        Iterator<Map.Entry<String, TIMUserProfile>> iterator;

        StringBuilder stringBuilder = new StringBuilder();
        // The changed-user map is read for every tip type; the Join, Kick and ModifyMemberInfo
        // branches each go through its iterator once.
        infos = e.getChangedUserInfo();
        iterator = infos.entrySet().iterator();
        switch (e.getTipsType()) {
            case CancelAdmin:
            case SetAdmin:
                // Setting and cancelling an admin share one generic text with no names.
                text = SpdApplication.getContext().getString(R.string.summary_group_admin_change);
                break;
            case Join:
                while (iterator.hasNext()) {
                    Map.Entry<String, TIMUserProfile> item = iterator.next();
                    stringBuilder.append(getName(item.getValue()));
                    stringBuilder.append(" ");
                }
                // The invite string is appended only to a non-empty operator nickname.
                name  = e.getOpUserInfo().getNickName();
                if (name != null && !"".equals(name))
                    name += SpdApplication.mContext.getString(R.string.im_invate);
                // Example: operator A inviting B and C gives A plus the invite string, then "B C
                // ", then the member-added string.
                text += name + stringBuilder +SpdApplication.getContext().getString(R.string.summary_group_mem_add);
                break;
            case Kick:
                while (iterator.hasNext()) {
                    Map.Entry<String, TIMUserProfile> item = iterator.next();
                    stringBuilder.append(getName(item.getValue()));
                    stringBuilder.append(" ");
                }
                // Order is operator nickname, the im_jiang string, the space-separated removed
                // names, then the kick string.
                text += e.getOpUserInfo().getNickName() + SpdApplication.mContext.getString(R.string.im_jiang) + stringBuilder + SpdApplication.getContext().getString(R.string.summary_group_mem_kick);
                break;
            case ModifyMemberInfo:
                while (iterator.hasNext()) {
                    Map.Entry<String, TIMUserProfile> item = iterator.next();
                    stringBuilder.append(getName(item.getValue()));
                    stringBuilder.append(" ");
                }
                text = stringBuilder + SpdApplication.getContext().getString(R.string.summary_group_mem_modify);
                break;
            case Quit:
                text = e.getOpUserInfo().getNickName() + SpdApplication.getContext().getString(R.string.summary_group_mem_quit);
                break;
            case ModifyGroupInfo:
                List<TIMGroupTipsElemGroupInfo> temp = e.getGroupInfoList();
                // Each entry overwrites text, so when several group fields change only the last
                // entry's wording is shown.
                for (int i=0; i<temp.size(); i++ ) {
                    TIMGroupTipsGroupInfoType temps = temp.get(i).getType();

                    switch (temps) {
                        case ModifyName:
                            // Puts the group name taken from the tips element after the rename
                            // string.
                            text = e.getOpUserInfo().getNickName() + SpdApplication.mContext.getString(R.string.im_group_mod_to) + e.getGroupName();

                            break;
                        case ModifyIntroduction:
                            text = SpdApplication.getContext().getString(R.string.summary_group_info_change);
                            break;
                        case ModifyNotification:
                            text = SpdApplication.getContext().getString(R.string.summary_group_info_change);
                            break;
                        case ModifyFaceUrl:
                            text = SpdApplication.getContext().getString(R.string.summary_group_modify_face);
                            break;
                        case ModifyOwner:
                            text = SpdApplication.getContext().getString(R.string.summary_group_info_change);
                            break;
                    }
                }


                break;
        }
        return text;
    }

    /**
     * Returns the profile's nickname; callers add a space after each name.
     */
    private String getName(TIMUserProfile info) {
        String name = "";
        if (info.getNickName().equals(""))
            name = info.getNickName();
        else if (!info.getNickName().equals(""))
            name = info.getNickName();
        return name;
    }
}
