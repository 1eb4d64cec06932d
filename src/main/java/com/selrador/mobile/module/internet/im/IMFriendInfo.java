/*
 * Models a friend's details reply and writes its editable parts back to the local store.
 * ResultBean holds contact fields, the friend's group and company memberships. refreshFriendDb
 * loads the stored friend row for the current user and the given userSign, overwrites seven fields
 * from this bean, then saves and returns the row.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.entity.DeptsBean;
import com.selrador.mobile.module.entity.RolesBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.List;

public class IMFriendInfo {
    public static class Response extends BaseBeanResponse{

        public ResultBean Result;}

    public static class ResultBean{

        public GroupBean Group;

        public String CreateDate;
        public String Describe;
        public String Email;
        public int FriendUser;
        public int GroupCode;
        public String QQ;
        public String RemarkName;
        public String Tel;
        public long UserSign;
        public String WeChat;
        public List<CompaniesBean> Companies;

        /**
         * The stored row must already exist, since a null query result would throw at the first
         * assignment. Group name, CreateDate, FriendUser and Companies are not copied.
         */
        public FriendT refreshFriendDb(long userSign){
            FriendT resultDb = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(),userSign);
            resultDb.RemarkName = RemarkName;
            resultDb.Email = Email;
            resultDb.QQ = QQ;
            resultDb.WeChat = WeChat;
            resultDb.Tel = Tel;
            resultDb.GroupCode = GroupCode;
            resultDb.Describe = Describe;
            // Saving after every assignment writes the row once, with all seven changes applied.
            DbUtils.saveOne(resultDb);
            return resultDb;
        }

    }

    public static class GroupBean {
        public int GroupCode;
        public String GroupName;
    }

    /**
     * Roles and Depts are lists, while DeteName and RoleName are single strings held alongside
     * them.
     */
    public static class CompaniesBean {
        public int CompanyID;
        public String CompanyShortName;
        public long UserSign;//职员id
        public String UserName;//职员姓名
        public String MobilePhone;//电话
        public String LeaderName;//直属上级名称
        public long Leader;//直属上级id
        public String DeteName;//所属部门
        public String RoleName;//所属角色
        public List<RolesBean> Roles;
        public List<DeptsBean> Depts;
        public String AssistantName;
        public long Assistant;
        public int HidePhone;//是否隐藏电话
        public int PrivateCloud;
    }

}
