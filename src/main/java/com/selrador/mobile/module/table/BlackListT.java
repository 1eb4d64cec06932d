package com.selrador.mobile.module.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity
public class BlackListT implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    public Long id;//自增ID
    @NotNull
    public long CurrentUserSign;
    @NotNull
    public long UserSign;
    public String UserName;
    public String IconUrl;
    @Transient //使用@Transient注解，表示忽略该属性或setter/getter/field。该属性或setter/getter/field不会被持久化到数据库中。
    public String sortLetter; // 显示数据拼音的首字母
    @Transient
    public String PinYin; // 显示数据的拼音


    public BlackListT() {
    }

    @Generated(hash = 1998502688)
    public BlackListT(Long id, long CurrentUserSign, long UserSign,
            String UserName, String IconUrl) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.UserSign = UserSign;
        this.UserName = UserName;
        this.IconUrl = IconUrl;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long userSign) {
        UserSign = userSign;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserSign() {
        return CurrentUserSign;
    }

    public void setCurrentUserSign(long currentUserSign) {
        CurrentUserSign = currentUserSign;
    }
}
