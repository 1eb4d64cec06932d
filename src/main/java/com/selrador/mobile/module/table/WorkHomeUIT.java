/*
 * Stores one company's work-screen layout for the signed-in user as a single string in
 * WorkModuleBeans, with CurrentUserSign and CompanyID identifying the owner. The short constructor
 * stamps the current user's sign, while the full one and the setters carry values back from
 * storage.
 */
package com.selrador.mobile.module.table;

import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.io.Serializable;

/**
 * 工作界面的样式配置保存
 */
public class WorkHomeUIT implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long id;//UUID ，一搬做主键
    public long CurrentUserSign;//当前用户标识
    public int CompanyID;//公司ID
    public String WorkModuleBeans;

    /**
     * Takes CurrentUserSign from the UserConfig singleton at construction and leaves id null.
     */
    public WorkHomeUIT(int CompanyID, String WorkModuleBeans) {
        this.CurrentUserSign = UserConfig.getInstance().getUserSign();
        this.CompanyID = CompanyID;
        this.WorkModuleBeans = WorkModuleBeans;
    }

    public WorkHomeUIT(Long id, long CurrentUserSign, int CompanyID, String WorkModuleBeans) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.CompanyID = CompanyID;
        this.WorkModuleBeans = WorkModuleBeans;
    }


    public WorkHomeUIT() {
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

    public void setCurrentUserSign(long CurrentUserSign) {
        this.CurrentUserSign = CurrentUserSign;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getWorkModuleBeans() {
        return WorkModuleBeans;
    }

    public void setWorkModuleBeans(String WorkModuleBeans) {
        this.WorkModuleBeans = WorkModuleBeans;
    }

}
