package com.selrador.mobile.zoo.spdmessage.event;

/**
 * Posted after a group has been renamed; carries the new name.
 */
public class MessageTribeModTitleEvent {
    private String mMsg;

    public MessageTribeModTitleEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
