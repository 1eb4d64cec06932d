/*
 * Integer codes for the work-summary screens, split into separate groups that reuse the same
 * values.
 */
package com.selrador.mobile.bean.worksum;

/**
 * 工作汇总常量类
 *
 */
public class MyWorkSumConstants {
    /**
     * Top-level entries run from 0 to 8 with no gaps.
     */
    public static final int ABOUTME_MY_ATTENTION = 0;
    public static final int ABOUTME_REPLY_ME = 1;
    public static final int ABOUTME_PRAISE_ME = 2;
    public static final int ABOUTME_MY_WORK = 3;
    public static final int ABOUTME_NEED_RECEIPT = 4;
    public static final int ABOUTME_AT_ME = 5;
    public static final int ABOUTME_MY_COMMENT = 6;
    public static final int ABOUTME_DRAFT = 7;
    public static final int ABOUTME_MY_FOLLOWUP = 8;

    /**
     * Detail codes only mean something inside their own group; for example, 3 stands for both
     * MY_UPCOMING_WORK and MY_FOCUS_REPLY, and 1 for both MY_FOCUS_WORK and REPLY_ME.
     */
    public static final int ABOUTME_DETAIL_MY_FOCUS_WORK = 1;// 我关注的
    public static final int ABOUTME_DETAIL_AT_ME_WORK = 2;// @我的任务
    public static final int ABOUTME_DETAIL_MY_UPCOMING_WORK = 3;// 我参与的

    public static final int ABOUTME_DETAIL_MY_FOCUS_REPLY = 3;// 我关注的
    public static final int ABOUTME_DETAIL_AT_ME_REPLY = 4;// @我的评论

    public static final int ABOUTME_DETAIL_MY_COMMENT = 6;// 我的评论

    /**
     * These overlap the work detail codes 1 and 2, so the group has to be known before a value is
     * read.
     */
    public static final int ABOUTME_DETAIL_REPLY_ME = 1;// 回复我
    public static final int ABOUTME_DETAIL_PRAISE_ME = 2;// 赞过我

    // 我的任务
    public static final int ABOUTME_DETAIL_MY_SEND_WORK = 4;//我的发表的任务

    // 需要回执
    public static final int ABOUTME_DETAIL_NEED_RECEIPT = 5;


    /**
     * Received-message kinds use a separate range. Both RECEIVED_UPCOMING (17) and PENDING_WORK
     * (1) are labelled as to-do, so the two must not be swapped.
     */
    public static final int REPLY_MY = 8;//评论我的
    public static final int RECEIVED_UPCOMING = 17; // 待办
    public static final int PENDING_WORK = 1; // 待办
    public static final int CAN_I_RETURN_RECEIPT = 2; // 我能回执的工作
    public static final int RECEIVED_REMIND = 18; // 催办
    public static final int RECEIVED_PRAISE = 10; // 赞
    /**
     * 19 to 21 continue the received range, right after RECEIVED_REMIND.
     */
    public static final int FOLLOW_ING = 19;
    public static final int FOLLOW_UNOVERDUE = 20;
    public static final int FOLLOW_UNFINISH = 21;

}
