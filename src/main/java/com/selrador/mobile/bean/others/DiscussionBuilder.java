/*
 * Describes an existing discussion group: entry number, subject, creation date, codes, group type,
 * main user and creator, plus the members as GroupUser entries.
 */
package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.List;

public class DiscussionBuilder {

    public int DocEntry;
    public String Subject;
    public String CreateDate;
    public String OtherID;
    public String GroupCode;
    public int GroupType;
    public int MainUser;
    public int UserSign;
    private List<GroupUser> Users;

    /**
     * Creates an empty member list on first call, so the getter never returns null.
     */
    public List<GroupUser> getUsers() {
        if (Users == null) {
            Users = new ArrayList<>();
        }
        return Users;
    }

    public void setUsers(List<GroupUser> users) {
        Users = users;
    }

    public String getOtherID() {
        return OtherID;
    }

    public void setOtherID(String otherID) {
        OtherID = otherID;
    }

    public int getMainUser() {
        return MainUser;
    }

    public void setMainUser(int mainUser) {
        this.MainUser = mainUser;
    }

    /**
     * One member of the group, with user id, name, join date and a notify flag.
     */
    public static class GroupUser {

        public int UserSign;
        public String UserName;
        public String JoinDate;
        public int IsNotify;

    }
}
