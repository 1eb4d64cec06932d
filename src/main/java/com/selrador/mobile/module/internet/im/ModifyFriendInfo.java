/*
 * Copies editable friend details between a stored FriendT and the Request used to edit them.
 * transientFriend fills the Request from a FriendT and adds the group name looked up by code
 * through DbUtils. friendTransient writes the edited values back onto a FriendT.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.Serializable;

public class ModifyFriendInfo {

    /**
     {
     "GroupCode":"",
     "GroupName":"",
     "FriendUser":"",
     "RemarkName":"",
     "Email":"",
     "QQ":"",
     "WeChat":"",
     "Tel":"",
     "Describe":""
     }
     */
    public static class Request implements Serializable{
        public long FriendUser;
        public String RemarkName;
        public String Email;
        public String QQ;
        public String WeChat;
        public String Tel;
        public String Describe;
        public int GroupCode;
        public String GroupName;




        /**
         * Returns this, so the filled Request can be used inline; a null f throws
         * NullPointerException.
         */
        public Request  transientFriend(FriendT f) {
            FriendUser = f.UserSign;
            RemarkName = f.RemarkName;
            Email = f.Email;
            QQ = f.QQ;
            WeChat = f.WeChat;
            Tel = f.Tel;
            Describe = f.Describe;
            GroupCode = f.GroupCode;
            GroupName = DbUtils.query_GroupFriend_ByCode(f.GroupCode);
            return this;
        }

        /**
         * Mutates and returns the given f. FriendUser and GroupName are not written back, so f
         * keeps its own UserSign.
         */
        public FriendT friendTransient(FriendT f) {
            f.RemarkName = RemarkName;
            f.Email = Email;
            f.QQ = QQ;
            f.WeChat = WeChat;
            f.Tel = Tel;
            f.GroupCode = GroupCode;
            f.Describe = Describe;
            return f;
        }

    }

    public static class Response extends BaseBeanResponse {

    }
}
