/*
 * Serializable group record returned for a group chat, with its member items.
 */
package com.selrador.mobile.bean.users;

import java.io.Serializable;
import java.util.List;

/**
 * 群聊集合返回值
 */
public class RecentlyGroupBean implements Serializable {
    public int FormID;
    public int Code;
    public String Name;
    public int UserSign;
    public int OrderType;
    public int Relation;
    public String CreateDate;
    public List<Items> Items;

    /**
     * Equality looks only at Code, so two groups with the same Code match even when name or items
     * differ. This is what contains and remove rely on in group lists.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) return false;
        RecentlyGroupBean that = (RecentlyGroupBean) obj;
        return Code == that.Code;
    }

    /**
     * Each item is one entry of the group, given as an object type plus a string value.
     */
    public static class Items implements Serializable{
        public int ObjType;
        public String ObjValue;


    }

}
