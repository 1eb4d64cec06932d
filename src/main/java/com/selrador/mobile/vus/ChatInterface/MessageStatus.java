/*
 * Callbacks reporting whether a message is sending, succeeded or failed.
 */
package com.selrador.mobile.vus.ChatInterface;

/**
 * 消息状态回调接口
 */
public interface MessageStatus {
    public void msgSuccessed();
    public void msgFailed();
    public void msgSending();
}
