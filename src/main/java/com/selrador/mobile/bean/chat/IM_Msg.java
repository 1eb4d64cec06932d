package com.selrador.mobile.bean.chat;

/**
 * 服务器返回的一条未读聊天消息
 */
public class IM_Msg extends ImMsgbean {
}
