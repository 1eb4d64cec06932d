// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): the keys of the custom fields kept on groups and group members.
package com.tencent.qcloud.presentation.utils;

public class TimCustomTagUtil {

    public static class Group {
        /** Company id of the group; "0" for a group across companies. */
        public static final String CID = "CID";
        /** Comma-separated user signs whose icons make up the group icon. */
        public static final String IconUser = "IconUser";
        public static final String Remark = "Remark";
    }

    public static class GroupMember {
        /** Company id the member joined with. */
        public static final String UserCID = "UserCID";
        public static final String NickName = "NickName";
        public static final String Pinyin = "Pinyin";
        public static final String UserMark = "UserMark";
    }
}
