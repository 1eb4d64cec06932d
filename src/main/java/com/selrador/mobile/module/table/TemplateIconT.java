/*
 * Serializable record linking a template ID to an image ID for one company and user. The
 * three-argument constructor reads the user sign from the UserConfig singleton when it runs. The
 * full constructor takes every value explicitly, including id.
 */
package com.selrador.mobile.module.table;

import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.io.Serializable;

public class TemplateIconT implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long id;
    public long CurrentUserSign;
    public int CompanyID;
    public int TemplateID;
    public int ImageID;

    /**
     * Every value, including id and CurrentUserSign, is stored as given.
     */
    public TemplateIconT(Long id, long CurrentUserSign, int CompanyID, int TemplateID, int ImageID) {
        super();
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.CompanyID = CompanyID;
        this.TemplateID = TemplateID;
        this.ImageID = ImageID;
    }

    /**
     * CurrentUserSign comes from UserConfig.getInstance() at construction, so it reflects
     * whichever user is configured at that moment; id stays null.
     */
    public TemplateIconT(int CompanyID, int TemplateID, int ImageID) {
        super();
        this.CurrentUserSign = UserConfig.getInstance().getUserSign();
        this.CompanyID = CompanyID;
        this.TemplateID = TemplateID;
        this.ImageID = ImageID;
    }

    /**
     * Leaves id null and all numbers 0.
     */
    public TemplateIconT() {
        super();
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

    public int getCompanyID() {
        return this.CompanyID;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    public int getTemplateID() {
        return this.TemplateID;
    }

    public void setTemplateID(int TemplateID) {
        this.TemplateID = TemplateID;
    }

    public int getImageID() {
        return this.ImageID;
    }

    public void setImageID(int ImageID) {
        this.ImageID = ImageID;
    }

}
