/*
 * Holds one entry in the new friend list: who it belongs to, the other user's sign, name, phone
 * and icon, a creation date string, a description and an int status. All fields are public with
 * plain getters and setters; nothing is parsed or checked here.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

public class NewFriendT implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long so it can stay null until a value is assigned.
     */
    public Long id;
    public long CurrentUserSign;
    public long UserSign;
    public String UserName;
    /**
     * Kept as the raw string given; no date format is applied or checked here.
     */
    public String CreateDate;
    public String IconUrl;
    public String Description;
    /**
     * An int whose values are set by the code that fills the record; this class gives them no
     * meaning.
     */
    public int Status;
    public String MobilePhone;

    /**
     * Arguments follow the field order, so each value lands in the field of the same position.
     */
    public NewFriendT(Long id, long CurrentUserSign, long UserSign, String UserName,
                      String createDate, String IconUrl, String Description,
                      int Status, String MobilePhone) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.UserSign = UserSign;
        this.UserName = UserName;
        this.CreateDate = createDate;
        this.IconUrl = IconUrl;
        this.Description = Description;
        this.Status = Status;
        this.MobilePhone = MobilePhone;
    }

    public NewFriendT() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserSign() {
        return this.CurrentUserSign;
    }

    public void setCurrentUserSign(long CurrentUserSign) {
        this.CurrentUserSign = CurrentUserSign;
    }

    public long getUserSign() {
        return this.UserSign;
    }

    public void setUserSign(long UserSign) {
        this.UserSign = UserSign;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getIconUrl() {
        return this.IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMobilePhone() {
        return this.MobilePhone;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }
}
