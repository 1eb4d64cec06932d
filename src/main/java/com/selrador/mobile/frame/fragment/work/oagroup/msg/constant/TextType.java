/*
 * Integer codes for MsgBean.TextType; voice messages are created as ATTACHMENT.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg.constant;

/**
 * 消息类型
 */

public class TextType {
    public static final int TEXT = 0; //文本~
    public static final int ATTACHMENT = 1; //图文~
    public static final int OA = 2; //OA
}
