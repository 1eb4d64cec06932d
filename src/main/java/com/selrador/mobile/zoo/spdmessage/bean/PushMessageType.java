/*
 * Defines the numeric type codes carried by push messages and turns some of them into display
 * labels. Codes 1 to 25 are the OA message kinds, and getMessageTpye names every one of those
 * defined here. The command codes from 100 to 109, 200 and 1000 have no label there. Numbering has
 * gaps, so not every integer in a range is a type.
 */
package com.selrador.mobile.zoo.spdmessage.bean;

public class PushMessageType {
    //指令消息，收到挤掉
    public static final short MESSAGE_FORCE_QUIT = 100;

    //好友申请
    public static final int MESSAGE_FRIEND_APPLE = 101;

    //添加同事
    public static final int MESSAGE_NEW_COLLEAGUE = 103;

    //退出公司
    public static final int MESSAGE_QUIT_COMPANY = 104;

    //同意加入公司
    public static final int ORDER_AGREE_COMPANY = 105;

    //邀请加入公司
    public static final int MESSAGE_INVITE_COMPANY = 106;

    //服务营销消息
    public static final int MESSAGE_SERVICE_CODE_ORDER = 107;

    /**
     * 109 is declared before 108; both are distinct codes with no case in getMessageTpye.
     */
    public static final int MESSAGE_COMPANY_DIMESS = 109;
    public static final int MESSAGE_FORGEN_MESSAGE = 108;

    /**
     * Like the other codes from 100 upward, MESSAGE_PAY_MESSAGE gets null from getMessageTpye.
     */
    public static final int MESSAGE_PAY_MESSAGE = 200;

    //报警
    public static final int MESSAGE_ALARM = 1;
    //审批
    public static final int MESSAGE_APPROVE = 2;
    //自动发送单据
    public static final int MESSAGE_ATUTOSENED = 3;
    //任务
    public static final int MESSAGE_TASK = 6;
    //邮件
    public static final int MESSAGE_EMAIL = 7;
    //评论
    public static final int MESSAGE_COMMENT = 8;
    //赞
    public static final int MESSAGE_SUPPORT = 10;
    // 分享
    public static final int MESSAGE_SHARE = 11;
    //日志
    public static final int MESSAGE_LOG = 12;
    //签到
    public static final int MESSAGE_SIGN_IN = 15;
    //日程安排
    public static final int MESSAGE_SCHEDULE = 16;
    //互动待办
    public static final int MESSAGE_BACKLOG = 17;
    //互动提醒
    public static final int MESSAGE_REMIND = 18;
    //群通知
    public static final int MESSAGE_TRIBE_NOTIFY = 19;
    //目标任务
    public static final int MESSAGE_TARGET_JOB = 20;
    //公告
    public static final int MESSAGE_NOTIFY = 21;
    //六件事
    public static final int MESSAGE_SIX_THINGS = 22;

    //私有云访客报告
    public static final int MESSAGE_PRIVATE_VISTER = 23;

    //普通oa扩展
    public static final int MESSAGE_OA_DEVELOP = 24;

    //OA点评扩展
    public static final int MESSAGE_OA_COMMENT_DEVELOP = 25;


    /**
     * MESSAGE_SEND_FILE sits far above the other codes, so it cannot clash with the OA range or
     * the command codes.
     */
    public static final int MESSAGE_SEND_FILE = 1000;


    /**
     * Maps an OA type code to its Chinese label by switching on the constants above. Example: 12
     * (MESSAGE_LOG) returns the log label, while 101 or 1000 match no case and return null, so
     * callers must handle a null label.
     */
    public static String getMessageTpye(int MessageType) {
        // Stays null for every code without a case, including 4, 5, 9, 13 and 14, which no
        // constant uses.
        String result = null;
        switch (MessageType) {
            case PushMessageType.MESSAGE_ALARM:
                // Each case breaks right after assigning, so one label is chosen and no case falls
                // into the next.
                result = "警报";
                break;

            case PushMessageType.MESSAGE_APPROVE:

                result = "审批";
                break;
            case PushMessageType.MESSAGE_LOG:
                result = "日志";
                break;
            case PushMessageType.MESSAGE_SIGN_IN:
                result = "签到";
                break;

            case PushMessageType.MESSAGE_SIX_THINGS:
                result = "六件事";
                break;

            case PushMessageType.MESSAGE_TASK:
                result = "任务";
                break;
            case PushMessageType.MESSAGE_EMAIL:
                result = "邮件";
                break;
            case PushMessageType.MESSAGE_COMMENT:
                result = "评论";
                break;
            case PushMessageType.MESSAGE_SHARE:
                result = "分享";
                break;
            case PushMessageType.MESSAGE_SUPPORT:
                result = "赞";
                break;
            case PushMessageType.MESSAGE_PRIVATE_VISTER:
                result = "私有云访客报告";
                break;
            case PushMessageType.MESSAGE_OA_DEVELOP:
                result = "普通oa扩展";
                break;
            case PushMessageType.MESSAGE_BACKLOG:
                result = "互动待办";
                break;
            case PushMessageType.MESSAGE_NOTIFY:
                result = "公告";
                break;

            case PushMessageType.MESSAGE_REMIND:
                result = "互动提醒";
                break;
            case PushMessageType.MESSAGE_SCHEDULE:
                result = "日程安排";
                break;
            case PushMessageType.MESSAGE_TARGET_JOB:
                result = "目标任务";
                break;

            case PushMessageType.MESSAGE_TRIBE_NOTIFY:
                result = "群通知";
                break;
            case PushMessageType.MESSAGE_OA_COMMENT_DEVELOP:
                result = "oa点评扩展";
                break;
            case PushMessageType.MESSAGE_ATUTOSENED:
                result = "自动发送单据";
                break;
        }

        return result;
    }
}
