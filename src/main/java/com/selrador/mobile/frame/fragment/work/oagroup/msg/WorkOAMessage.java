/*
 * Renders a message that points to an OA document as a card inside the chat bubble and opens that
 * document on tap. The card's icon, type, summary and picture come from message.FullText, a JSON
 * MsgAttachmentBean parsed with Gson, and the status line comes from ViewDocStatusName. The JSON
 * is parsed once for display and again inside the click listener, so a tap acts on FullText as it
 * stands at tap time.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter.ViewHolder;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgAttachmentBean;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.admin.application.SpdApplication;

public class WorkOAMessage extends WorkMessage {
    public WorkOAMessage(MsgBean message) {
        this.message = message;
    }

    @Override
    public void showMessage(final ViewHolder viewHolder, final Context context) {
        // Removes the previous message's views and listener from the recycled bubble before new
        // content is added.
        clearView(viewHolder);
        // Inflated with the application context and no parent; the bubble adds it further down.
        View view = View.inflate(SpdApplication.getContext(), R.layout.view_work_oa_message, null);
        ImageView icon = (ImageView) view.findViewById(R.id.view_work_oa_message_icon);
        TextView type = (TextView) view.findViewById(R.id.view_work_oa_message_type);
        TextView status = (TextView) view.findViewById(R.id.view_work_oa_message_status);
        TextView content = (TextView) view.findViewById(R.id.view_work_oa_message_content);
        ImageView pic = (ImageView) view.findViewById(R.id.view_work_oa_message_pic);
        status.setText(message.ViewDocStatusName);
        String json = message.FullText;
        // Empty FullText, or JSON that parses to null, leaves every card field at its layout
        // default except the status text.
        if (!TextUtils.isEmpty(json)) {
            final MsgAttachmentBean msgAttachmentBean = GsonUtils.getInstance().fromJson(json, MsgAttachmentBean.class);
            if (msgAttachmentBean != null) {
                // Each optional part (icon, summary, picture) is hidden when its field is empty
                // and shown otherwise; setting both states keeps a recycled card from carrying
                // over the last message's visibility.
                if (TextUtils.isEmpty(msgAttachmentBean.ImageFullUrl)) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                    // Loads the icon through GlideUtils with a mipmap resource passed alongside
                    // the URL.
                    GlideUtils.getInstance().loadIcon(SpdApplication.getContext(), msgAttachmentBean.ImageFullUrl,
                            R.mipmap.work_oa_message_icon_fail, icon);
                }
                type.setText(msgAttachmentBean.BaseName);
                if (TextUtils.isEmpty(msgAttachmentBean.Summary)) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(msgAttachmentBean.Summary);
                }
                if (TextUtils.isEmpty(msgAttachmentBean.PicFullUrl)) {
                    pic.setVisibility(View.GONE);
                } else {
                    pic.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().loadIcon(SpdApplication.getContext(), msgAttachmentBean.PicFullUrl,
                            R.mipmap.work_oa_message_pic_fail, pic);
                }
            }
        }
        getBubbleView(viewHolder).addView(view);
        // Status is applied after the content, so case 2 can still hide the left panel that
        // getBubbleView just showed.
        showStatus(viewHolder);
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json = message.FullText;
                if (!TextUtils.isEmpty(json)) {
                    final MsgAttachmentBean msgAttachmentBean = GsonUtils.getInstance().fromJson(json, MsgAttachmentBean.class);
                    if (msgAttachmentBean != null) {
                        // Opens the detail screen from the current foreground activity, passing
                        // the company ID, document type and entry from the attachment.
                        StartUtils.GoOADetail(ActivityManagerUtils.getAppManager().currentActivity(),
                                msgAttachmentBean.BaseCompanyID, msgAttachmentBean.BaseType, msgAttachmentBean.BaseEntry);
                    }
                }
            }
        });
    }

    @Override
    public String getSummary() {
        // This type provides no summary, so callers get null.
        return null;
    }

    @Override
    public void save() {
    }
}
