/*
 * Holds one versioned content string for a company, owned by the user in CurrentUserSign, with
 * plain accessors and no logic beyond construction.
 */
package com.selrador.mobile.module.table;

import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.io.Serializable;

public class CompanyUIT implements Serializable {

    private static final long serialVersionUID = 1L;
    public Long id;

    public long CurrentUserSign;

    public int CompanyID;

    public String Content;

    public int Version;

    /**
     * Argument order puts Version before CompanyID, unlike the field order, so positional callers
     * must follow this signature.
     */
    public CompanyUIT(Long id, long CurrentUserSign, int Version, int CompanyID, String Content) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.Version = Version;
        this.CompanyID = CompanyID;
        this.Content = Content;
    }

    public CompanyUIT() {
    }

    /**
     * CurrentUserSign is read from the UserConfig singleton at construction time, so the object
     * stays tied to whoever was signed in at that moment; later changes to the signed-in user do
     * not update it.
     */
    public CompanyUIT(int Version, int CompanyID, String Content) {
        this.CurrentUserSign = UserConfig.getInstance().getUserSign();
        this.Version = Version;
        this.CompanyID = CompanyID;
        this.Content = Content;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        this.Version = version;
    }

    public long getCurrentUserSign() {
        return CurrentUserSign;
    }

    public void setCurrentUserSign(long currentUserSign) {
        this.CurrentUserSign = currentUserSign;
    }
}
