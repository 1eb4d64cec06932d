/*
 * Wraps a group member's TIMUserProfile together with the pinyin used to sort it into letter
 * sections, the name to display, and a selection flag that the search list shows as a checkbox.
 */
package com.selrador.mobile.zoo.im.ui.group;

import com.tencent.imsdk.TIMUserProfile;

/**
 * 腾讯IM  用户信息
 */
public class SapTimUserProfile {
    //可显示字段
    public TIMUserProfile mTIMUserProfile;
    public String PinYin = "#";
    public String NickName = "";
    public boolean isSelect = false;

    /**
     * NickName stays empty when userProfile is null. Pinyin is stored as given, so a null or empty
     * value replaces the "#" default.
     */
    public SapTimUserProfile(TIMUserProfile userProfile,String pinyin) {
        mTIMUserProfile=userProfile;
        PinYin=pinyin;
        if (userProfile!=null){
            NickName=mTIMUserProfile.getNickName();
        }
    }
    /**
     * A non-empty NickNames wins; otherwise the name is read from userProfile, which must then be
     * non-null.
     */
    public SapTimUserProfile(TIMUserProfile userProfile,String pinyin,String NickNames) {
        mTIMUserProfile=userProfile;
        PinYin=pinyin;
        if (NickNames!=null&&!NickNames.equals("")){
            NickName=NickNames;
        }else{
            NickName=userProfile.getNickName();
        }
    }
    public TIMUserProfile getTIMUserProfile() {
        return mTIMUserProfile;
    }

    public void setTIMUserProfile(TIMUserProfile TIMUserProfile) {
        this.mTIMUserProfile = TIMUserProfile;
    }
    public String getPinyin() {
        return PinYin;
    }

    public void setPinyin(String pinyin) {
        PinYin = pinyin;
    }
}
