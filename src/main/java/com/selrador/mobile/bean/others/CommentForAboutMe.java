/*
 * Holds one reply in the list of activity related to the current user, with reply author, date,
 * texts, device and read flag. Two instances are equal when they share BaseEntry, BaseType and
 * ReplyCode, so repeated copies of a reply collapse into one in hash-based collections.
 */
package com.selrador.mobile.bean.others;

/**
 * 与我相关的动态 的 实体bean
 */
public class CommentForAboutMe {
    public int ReplyUser;
    public int DeviceType;
    public String ReplyDate;
    public long ReplyCode;
    public long BaseEntry;
    public String DeviceName;
    public int BaseType;
    public String ReplyUserName;
    public String Contents;
    public String BaseContent;
    public int IsRead;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit value into an int by XOR-ing its high and low 32 bits, as Long.hashCode
        // does.
        result = prime * result + (int) (BaseEntry ^ (BaseEntry >>> 32));
        result = prime * result + BaseType;
        result = prime * result + (int) (ReplyCode ^ (ReplyCode >>> 32));
        return result;
    }

    /**
     * Compares only the three fields used by hashCode, so replies that differ in text or read
     * state still count as the same.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CommentForAboutMe other = (CommentForAboutMe) obj;
        if (BaseEntry != other.BaseEntry)
            return false;
        if (BaseType != other.BaseType)
            return false;
        if (ReplyCode != other.ReplyCode)
            return false;
        return true;
    }
}
