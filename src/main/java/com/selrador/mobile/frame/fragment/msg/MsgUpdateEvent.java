package com.selrador.mobile.frame.fragment.msg;

/**
 * 更新消息数目事件
 */
public class MsgUpdateEvent {
    /**
     * Number carried by the event to update the message count.
     */
    public int updateNumber;

    public MsgUpdateEvent(int number) {
        this.updateNumber = number;
    }
}
