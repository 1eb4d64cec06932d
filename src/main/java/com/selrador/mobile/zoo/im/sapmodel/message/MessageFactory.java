/*
 * Builds the matching Message subclass for an SDK message by switching on the type of its first
 * element. A custom element whose desc is "firstPushMenu" becomes a FirstPushMessage, any other
 * custom element becomes a CustomMessage, and Face and Text share TextMessage.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 消息工厂，用于构造消息树形结构
 */

public class MessageFactory {
    private MessageFactory() {

    }


    /**
     * The message must contain at least one element. Element types not listed in the switch leave
     * the result null, so callers have to handle a null return.
     */
    public static Message getMessage(TIMMessage data) {
        Message message = null;
        switch (data.getElement(0).getType()) {
            case Custom:
                TIMElem element = data.getElement(0);
                TIMCustomElem customElem = (TIMCustomElem) element;
                if(customElem.getDesc().equals("firstPushMenu")){
                    message = new FirstPushMessage(data);
                }else{
                    message = new CustomMessage(data);
                }
                break;
            case Face:
            case Text:
                message = new TextMessage(data);
                break;
            case Image:
                message = new ImageMessage(data);
                break;
            case Sound:
                message = new VoiceMessage(data);
                break;
            case GroupTips:
                message = new GroupTipMessage(data);
                break;
            case Video:
                message = new VideoMessage(data);
                break;
            case Location:
                message = new LocationMessage(data);
                break;
            case File:
                message = new FileMessage(data);
                break;
        }
        return message;
    }
}
