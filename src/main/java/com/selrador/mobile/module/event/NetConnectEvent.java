/*
 * Carries a network state as a message string and an int state code, each with a getter and
 * setter.
 */
package com.selrador.mobile.module.event;

/**
 * 网络连接状态发生变更
 */
public class NetConnectEvent {
    private String mMsg;
    private int netStates;

    /**
     * The String argument goes to mMsg, read back through getMsg, and the int goes to netStates.
     */
    public NetConnectEvent(String netState, int states) {
        mMsg = netState;
        netStates = states;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public int getNetStates() {
        return netStates;
    }

    public void setNetStates(int netStates) {
        this.netStates = netStates;
    }
}
