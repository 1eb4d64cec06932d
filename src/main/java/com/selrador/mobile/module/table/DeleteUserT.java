/*
 * Describes a user who was removed, identified by the removed user's UserSign and CompanyID and
 * owned by the signed-in user through CurrentUserSign, with the name, icon and a creation date
 * kept as text. It holds data only: constructors and plain accessors, with no derived values or
 * checks.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

/**
 * 被移除的用户
 */

public class DeleteUserT implements Serializable {
    /**
     * Fixed serial id; changing it stops earlier serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;
    public Long id;

    public long CurrentUserSign;

    public long UserSign;

    public int CompanyID;

    public String UserName;

    public String CreateDate;

    public String IconUrl;


    /**
     * Arguments are positional in field order. id is boxed, so it may be null, while the numeric
     * fields cannot.
     */
    public DeleteUserT(Long id, long CurrentUserSign, long UserSign, int CompanyID,
                       String UserName, String CreateDate, String IconUrl) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.UserSign = UserSign;
        this.CompanyID = CompanyID;
        this.UserName = UserName;
        this.CreateDate = CreateDate;
        this.IconUrl = IconUrl;
    }

    public DeleteUserT() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }


    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public long getCurrentUserSign() {
        return CurrentUserSign;
    }

    public void setCurrentUserSign(long CurrentUserSign) {
        this.CurrentUserSign = CurrentUserSign;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long UserSign) {
        this.UserSign = UserSign;
    }
}
