/*
 * Carries a request that adds a user to a group with a count type, and keeps FRIEND, FOLLOW and
 * FRIEND_FOLLOW as the values 0, 1 and 2 labelled beside them.
 */
package com.selrador.mobile.module.internet.attention;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class AddFriendAttention {
    public static int FRIEND = 0;// 0 好友
    public static int FOLLOW = 1;// 1 关注
    public static int FRIEND_FOLLOW = 2;// 2 好友及其用关注的用户

    public static class Request {
        public long GroupCode;
        public int CountType;
        public int SourceType;

        // 用户号码
        public long UserSign;// 用户号码

        public Request(long UserSign, long GroupCode, int CountType) {
            this.UserSign = UserSign;
            this.GroupCode = GroupCode;
            this.CountType = CountType;
            // SourceType is fixed at 2 for every request built here, because the constructor
            // offers no way to set it.
            this.SourceType = 2;
        }

    }

    public static class Response extends BaseBeanResponse {
    }

}
