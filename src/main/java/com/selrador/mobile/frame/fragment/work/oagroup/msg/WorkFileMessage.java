/*
 * Chat message that carries a file attachment. A received MsgBean is wrapped as is, while an
 * outgoing one is built from a local file, with the attachment stored as JSON in FullText.
 * showMessage clears the row, puts the file card from getFileView into the bubble, shows the send
 * status and makes a bubble tap open the file screen. The card and the click handler each parse
 * FullText again on their own.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgAttachmentBean;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.admin.application.SpdApplication;

public class WorkFileMessage extends WorkMessage {

    public WorkFileMessage(MsgBean msgBean) {
        this.message = msgBean;
    }

    /**
     * Builds an outgoing message at MsgSendStatus 1 with a timestamp UniqueId and MediaType 4; the
     * local path goes into DownLoadLink, not FilePath.
     */
    public WorkFileMessage(String fileName, String filePath, long fileSize, int companyId) {
        message = new MsgBean();

        message.TextType = 1;
        message.UserSign = UserConfig.getInstance().getUserSign();
        message.UserName = UserConfig.getInstance().getUserName();
        message.MsgSendStatus = 1;
        message.UniqueId = DateFormatUtils.getSysTimeStamp();
        message.CreateDate = DateFormatUtils.getCurUTCDate();


        MsgAttachmentBean msgAttachmentBean = new MsgAttachmentBean();
        msgAttachmentBean.ParseVer = 1;
        msgAttachmentBean.BaseParseVer = 1;
        msgAttachmentBean.MediaType = 4;
        msgAttachmentBean.FileName = fileName;
        msgAttachmentBean.DownLoadLink = filePath;
        msgAttachmentBean.FileSize = fileSize;
        msgAttachmentBean.SrcCompanyID= companyId;
        // The attachment travels only as JSON in FullText; showMessage and getFileView read it
        // back from there.
        message.FullText = GsonUtils.toJson(msgAttachmentBean);
    }

    @Override
    public void showMessage(WorkChatAdapter.ViewHolder holder, Context context) {
        // Starts from clearView so a row bound earlier to another message does not keep that
        // message's views.
        clearView(holder);

        getBubbleView(holder).addView(getFileView());
        showStatus(holder);

        getBubbleView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fullText = message.FullText;
                // A message with empty FullText, or JSON that parses to null, still shows the card
                // but ignores taps.
                if (!TextUtils.isEmpty(fullText)) {

                    MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(fullText, MsgAttachmentBean.class);
                    if (attachmentBean != null) {

                        String filePath = attachmentBean.DownLoadLink;
                        String fileName = attachmentBean.FileName;
                        long fileSize = attachmentBean.FileSize;

                        Bundle bundle = new Bundle();
                        // The viewer gets path, name and size as a FilesBean, with KEY_ABSOLUTPATH
                        // set to true; it is launched from the current activity, not from the
                        // context passed in.
                        bundle.putSerializable("KEY_FILE", new OAKnowledgeBean.FilesBean(filePath, fileName, fileSize));
                        bundle.putBoolean("KEY_ABSOLUTPATH", true);
                        StartUtils.Go(ActivityManagerUtils.getAppManager().currentActivity(), bundle, 517);

                    }

                }
            }
        });

    }

    /**
     * 文件view
     *
     */
    private View getFileView() {

        // Inflated against the application context, so every call builds a new card.
        View poi_view = View.inflate(SpdApplication.getContext(), R.layout.message_file_1, null);

        TextView tv_title = (TextView)poi_view.findViewById(R.id.message_spdtv_content);
        TextView tv_content = (TextView)poi_view.findViewById(R.id.message_spdtv_content1);
        ImageView icon = (ImageView) poi_view.findViewById(R.id.message_iv_icon);

        String fullText = message.FullText;
        if (!TextUtils.isEmpty(fullText)) {

            MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(fullText, MsgAttachmentBean.class);
            // Without a parsable attachment the card keeps its layout defaults. Otherwise both
            // texts turn black, the size line is formatted by FileUtils.convertStorage, and
            // getCategoryFromPath sets the icon from the file name.
            if (attachmentBean != null) {
                tv_title.setTextColor(ContextCompat.getColor(SpdApplication.getContext(), R.color.black));
                tv_content.setTextColor(ContextCompat.getColor(SpdApplication.getContext(), R.color.black));
                tv_title.setText(attachmentBean.FileName);
                tv_content.setText(String.format("文件大小：%s", FileUtils.convertStorage(attachmentBean.FileSize)));
                FileUtils.getCategoryFromPath(icon, attachmentBean.FileName);
            }

        }

        return poi_view;
    }


    /**
     * No summary text is produced for file messages; callers get null.
     */
    @Override
    public String getSummary() {
        return null;
    }

    /**
     * save does nothing for this type.
     */
    @Override
    public void save() {

    }
}
