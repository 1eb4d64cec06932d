/*
 * Holds one recent-contact entry: an IM conversation, its user id, last date and UserSign.
 */
package com.selrador.mobile.bean;

import com.alibaba.mobileim.conversation.YWConversation;

/**
 * 首页--最近联系人
 */
public class RecentContacts {
    public String LastDate;
    public YWConversation conversation;
    public String imUserId;
    public int UserSign;
    
}
