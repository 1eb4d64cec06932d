/*
 * Maps a MsgBean to the WorkMessage subclass that presents it. The choice uses TextType and, for
 * attachments, the MediaType parsed from FullText. Text entries split on UserSign into system text
 * and user text. Attachments become image, voice, video, file or location messages. TextType 2,
 * and attachments with any other MediaType, become work messages.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat.helper;

import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkFileMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkImageMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkLocationMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkOAMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkSystemMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkTextMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkVideoMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkVoiceMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgAttachmentBean;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;

public class WorkMessageFactory {

    /**
     * The constructor is private, so only the static getMessage is used.
     */
    private WorkMessageFactory() {
    }

    /**
     *
     * 0 文本
     * 1 文件（图片,视频,语音,文件,位置）
     * 2 工作消息
     */
    public static WorkMessage getMessage(MsgBean message) {
        WorkMessage workMessage = null;
        // A TextType other than 0, 1 or 2 matches no case, and the method returns null.
        switch (message.TextType) {
            case 0:
                // 文本 (文本 系统消息)
                if (message.UserSign == 0) {// 系统消息
                    workMessage = new WorkSystemMessage(message);
                } else {
                    workMessage = new WorkTextMessage(message);
                }
                break;
            case 1:
                // 文件（图片,视频,语音,文件,位置）
                MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(message.FullText, MsgAttachmentBean.class);
                 int type = attachmentBean.MediaType;
                 // Each match breaks out of the switch. For example, MediaType 4 yields
                 // WorkFileMessage, while MediaType 6 fails every check and reaches the case 2
                 // code.
                 if (type == 1) {
                     workMessage = new WorkImageMessage(message);
                     break;
                 }
                 if (type == 5) {
                     workMessage = new WorkLocationMessage(message);
                     break;
                 }
                 if (type == 4) {
                     workMessage = new WorkFileMessage(message);
                     break;
                 }
                 if (type == 3) {
                     workMessage = new WorkVideoMessage(message);
                     break;
                 }
                 if (type == 2) {
                     workMessage = new WorkVoiceMessage(message);
                     break;
                 }
                // other media types fall through to the work message
            case 2:
                // 工作消息
                workMessage = new WorkOAMessage(message);
                break;
        }
        return workMessage;
    }

}
