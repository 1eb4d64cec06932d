/*
 * Shared chat constants and global flags: the send states of a message, integer codes for handler
 * messages and activity requests, broadcast action strings, and static paging counters for chat
 * history.
 */
package com.selrador.mobile.utils;

public class FieldChatUtils {
    /**
     * Send state of a message: 1 sent, 2 failed, 3 still in progress.
     */
    public static final int MESSAGE_SUCCESSED = 1;
    public static final int MESSAGE_FAILED = 2;
    public static final int MESSAGE_LOADING = 3;

    /**
     * Global mutable flags that every caller reads and writes; isFirstEntryAcitivity starts as
     * false.
     */
    public static boolean isFirstEntryAcitivity;
    public static boolean isPushDemoReceiverMsg = false;
    public static boolean isopenSystemDontDisConnectionSocket = false;


    public static final String ACTIVITY_TO_FRAGMENT = "push-message-readed";
    public static final int MESSAGEFRAGMENT_DBFINDALL = 1006;
    public static final int CHATACTIVITY_DBFINDALL = 1007;
    /**
     * CHAT_SEND_MSG_SUCCESSED and DELAY_REFRESH both equal 999, so they cannot be told apart by
     * value or be used as two case labels of one switch.
     */
    public static final int CHAT_SEND_MSG_SUCCESSED = 999;
    public static final int DELAY_REFRESH = 999;
    public static final int REFRESH = 1000;
    public static final int IMAPI = 1002;
    public static final int GROUPAPI = 1003;
    public static final int MESSAGFRAGMENT_API = 1004;
    public static final int MESSAGEFRAGMENT_INCALIDGROUP = 1005;
    public static final int IMREAD = 4;
    public static final int GROUPREAD = 5;
    public static final int GROUPTOTAL = 6;
    public static final int MARK_MSG_READED = 10;
    public static int onSearchEditText_status = 0;  //判断查看聊天是否删除，1为未删除
    public static final int MESSAGEFRAGMENT_SPD_NOTIFY = 100000;
    /**
     * Request codes in the 2000–2008 range; each value differs from the others.
     */
    public static final int ACT_PICK = 2000;
    public static final int ACT_PHOTO = 2001;
    public static final int SELECT_FILE = 2003;
    public static final int LOCATION = 2004;
    public static final int SELECT_O = 2005;
    public static final int SEARCH_MSG = 2006;
    public static final int DATA_SOURCE_API = 2007;
    public static final int GETALL_GROUP_USER = 2008;


    /**
     * Broadcast actions: the sender and the receiver must use the same string for the intent to
     * match.
     */
    public static final String ACTION_RECEIVER_IM_MESSAGE = "receiver-im-message";
    public static final String ACTION_OTHER_MSG = "receiver-other-message";
    public static final String ACTION_NOTIFY_MESSAGE_FRAGMENT = "intent.action.notify.MessageFragment";
    public static final String ACTION_IM_MESSAGE_NOREAD = "im-reconnect-noread";
    public static final String GROUP_EXIT_MESSAGE = "push-message-group-exit";
    /**
     * 接收SocketBinderService.java
     */
    public static final String SOCKET_START_RECEVIER = "SOCKET-START-RECEIVER";
    public static final String SOCKET_STOP_RECEIVER = "SOCKET-STOP-RECEIVER";

    // 推广发送类型
    public static final String ALL_MSG_RECEIVER = "all-msg-receiver";

    /** 聊天记录分页: the rows loaded (startPage to endPage) and the server's paging of unread messages */
    public static int startPage;
    /**
     * The paging counters are static and shared, and each one is 0 until it is assigned.
     */
    public static int endPage;
    public static int CurrentPage;
    public static int PageSize;
    public static int TotalPage;
}
