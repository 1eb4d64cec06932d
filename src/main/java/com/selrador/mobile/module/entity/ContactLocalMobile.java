/*
 * Holds one contact entry with names, phone numbers and chosen department and role, compares
 * entries by mobile alone, and sorts them by nameLetters through PinyinComparator.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.internet.account.AccountCountry;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class ContactLocalMobile implements Serializable,Cloneable{

    public String name;
    public String nameLetters;   //英文名字
    public String nameFirstLetter;
    public String nameAllFirstLetter;
    public String mobile;
    public List<String> mobiles;
    public long id;
    public String companyName;
    public ChooseDeptBean selectDept;
    public CommonSelectResult selectRole;
    public String positionStr;
    public long userSign;
    public String iconUrl;
    public int isFriend;
    public int postIndex;
    public String ShowText;
    public int positionCode;
    public boolean isColleague;
    public boolean isEdit;
    public boolean isCheck;
    public boolean isFail;
    public boolean isTransient;

    public AccountCountry.CountryInfo countryInfo;




    /**
     * Equality looks only at mobile: two entries with the same mobile are equal whatever their
     * names, and two entries whose mobile is null are equal to each other; getClass() keeps
     * subclasses from matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContactLocalMobile that = (ContactLocalMobile) o;

        return mobile != null ? mobile.equals(that.mobile) : that.mobile == null;

    }

    /**
     * Kept consistent with equals by hashing mobile alone; a null mobile hashes to 0.
     */
    @Override
    public int hashCode() {
        return mobile != null ? mobile.hashCode() : 0;
    }

    /**
     * super.clone already copies every field, so the assignments below set the same references
     * again; mobiles, selectDept, selectRole and countryInfo stay shared with the original, and
     * editing the copy's mobiles list changes the source's.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ContactLocalMobile ci = null;
        try {
            ci = (ContactLocalMobile) super.clone();     // 浅复制，基本数据的clone  共享了String对象，没有复制
            if (name != null)
                ci.name = name;
            if (nameLetters != null)
                ci.nameLetters = nameLetters;
            if (nameFirstLetter != null)
                ci.nameFirstLetter = nameFirstLetter;
            if (nameAllFirstLetter != null)
                ci.nameAllFirstLetter = nameAllFirstLetter;
            if (mobiles != null)
                ci.mobiles = mobiles;
            if (selectDept != null)
                ci.selectDept = selectDept;
            if (positionStr != null)
                ci.positionStr = positionStr;
            if (iconUrl != null)
                ci.iconUrl = iconUrl;

            ci.isFriend = isFriend;
            ci.isColleague = isColleague;
            ci.isEdit = isEdit;
            ci.isCheck = isCheck;
            ci.postIndex = postIndex;
            ci.positionCode = positionCode;
            ci.userSign = userSign;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return ci;
    }



    /**
     * 通讯录排序
     */
    public static class PinyinComparator implements Comparator<ContactLocalMobile> {
        /**
         * Orders by nameLetters ignoring case, so Li sorts before zhang since l precedes z; both
         * entries need a non-null nameLetters.
         */
        public int compare(ContactLocalMobile o1, ContactLocalMobile o2) {
            //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            return o1.nameLetters.compareToIgnoreCase(o2.nameLetters);
        }
    }
}
