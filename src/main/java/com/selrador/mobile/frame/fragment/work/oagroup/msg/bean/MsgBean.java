package com.selrador.mobile.frame.fragment.work.oagroup.msg.bean;

import java.io.Serializable;

/**
 * 工作群消息实体
 */

public class MsgBean implements Serializable {
    /**
     * Field names are capitalized to match the JSON keys.
     */
    public long Code; //消息Code
    public long UserSign;
    public String UserName;
    public String ViewDocStatusName; //文档名称（自己控制布局 未定）
    public int TextType; // 消息类型 0 文字 1图片视频语音地图 2或13 代办
    public int MsgSendStatus;// 消息发送状态 0 成功 1发送中 2失败
    public int BaseEntry;// 如果是 2，那么BaseEntry需要取 ，对处理for文档菜单，用户通信录中点击进行关联
    /**
     * Set from the client timestamp when sending, not by the server.
     */
    public long UniqueId;//消息的UniqueId(自己控制，多人接受消息判断该消息是否显示)
    public String CreateDate;// 消息时间（收到的时候传进来的UTC时间,自己转换）
    public int BaseType;//oa 文档类型
    /**
     * Holds the JSON attachment when TextType is ATTACHMENT.
     */
    public String FullText; //文档内容 显示消息无需展示
    public String ShowText;
}
