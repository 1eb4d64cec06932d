/*
 * Integer codes for MsgBean.MsgSendStatus; new outgoing voice messages start at Sending.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg.constant;

public class MsgSendStatus {
    public static final int SendSucc = 0; //发送成功
    public static final int Sending = 1; //发送中
    public static final int SendFail = 2; //发送失败
}
