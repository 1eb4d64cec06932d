/*
 * Shows a message as a bare system line: both side panels and the push container are hidden, and
 * only the systemMessage text is used, with no bubble, avatar or send status.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter.ViewHolder;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;

public class WorkSystemMessage extends WorkMessage {

    public WorkSystemMessage(MsgBean message) {
        this.message = message;
    }

    @Override
    public void showMessage(ViewHolder viewHolder, Context context) {
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.pushMessageContainer.setVisibility(View.GONE);
        // With empty ShowText the line's visibility and text stay as the previous bind of this
        // ViewHolder left them.
        if (!TextUtils.isEmpty(message.ShowText)) {
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(message.ShowText);
        }

    }

    @Override
    public String getSummary() {
        // Returns null; no summary is built for this type.
        return null;
    }

    @Override
    public void save() {
    }
}
