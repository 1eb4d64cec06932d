/*
 * Plain data holder with ten fields: a count, date, group code and name, group type, an int
 * MaxCode, text, transaction type, and a user name and sign. It has no behavior beyond getters,
 * setters, two constructors and toString. It can be filled field by field or all at once.
 */
package com.selrador.mobile.custom;

public class MessageFragmentDataItems {
    private int Count;
    /**
     * Date is kept as a String. Nothing here parses or checks it, so its format is whatever the
     * caller stores.
     */
    private String Date;
    /**
     * GroupCode is a String while GroupType is an int. The two are stored independently, and
     * nothing links them.
     */
    private String GroupCode;
    private String GroupName;
    private int GroupType;
    private int MaxCode;
    private String Text;
    private int TransType;
    private String UserName;
    private int UserSign;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(String groupCode) {
        GroupCode = groupCode;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public int getGroupType() {
        return GroupType;
    }

    public void setGroupType(int groupType) {
        GroupType = groupType;
    }

    public int getMaxCode() {
        return MaxCode;
    }

    public void setMaxCode(int maxCode) {
        MaxCode = maxCode;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public int getTransType() {
        return TransType;
    }

    public void setTransType(int transType) {
        TransType = transType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserSign() {
        return UserSign;
    }

    public void setUserSign(int userSign) {
        UserSign = userSign;
    }

    /**
     * Leaves ints at 0 and strings null, so any field not set afterwards reads as those defaults.
     */
    public MessageFragmentDataItems() {

    }

    /**
     * Parameters follow the field declaration order one to one.
     */
    public MessageFragmentDataItems(int count, String date, String groupCode, String groupName, int groupType, int maxCode, String text, int transType, String userName, int userSign) {
        Count = count;
        Date = date;
        GroupCode = groupCode;
        GroupName = groupName;
        GroupType = groupType;
        MaxCode = maxCode;
        Text = text;
        TransType = transType;
        UserName = userName;
        UserSign = userSign;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order. A null string appears as null.
        return "MessageFragmentDataItems [Count=" + Count + ", Date=" + Date
                + ", GroupCode=" + GroupCode + ", GroupName=" + GroupName
                + ", GroupType=" + GroupType + ", MaxCode=" + MaxCode
                + ", Text=" + Text + ", TransType=" + TransType + ", UserName="
                + UserName + ", UserSign=" + UserSign + "]";
    }
}
