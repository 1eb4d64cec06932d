package com.selrador.mobile.ywim.imEventBean;

/**
 * Posted on EventBus when a group's messages have been synchronised from the server: the message
 * is "success" or "error".
 */
public class TribeSynchMsgEvent {
    private String mMsg;

    public TribeSynchMsgEvent(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }
}
