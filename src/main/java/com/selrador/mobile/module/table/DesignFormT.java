/*
 * Holds one form definition for a company and current user: an integer code, a global GUID string,
 * the saved entity data as a string, a caption and a bottom-control style value. It is a
 * serializable record with public fields, accessors and an all-fields constructor.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

public class DesignFormT implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so unlike the primitive fields it can be null until assigned.
     */
    public Long id;
    /**
     * 当前用户
     */
    public long CurrentUserSign;

    /**
     * 公司ID
     */
    public int CompanyID;

    /**
     * UDF扩展编号
     */
    public int Code;

    /**
     * 系统全局唯一编号.
     */
    public String GuidCode;

    /**
     * 保存的实体数据.
     */
    public String EntityData;

    /**
     * 标题.
     */
    public String Caption;

    /**
     * 0  -1  1  在入参工作流的情况下，控件提供关于底控件样式.
     */
    public int BottomCtrl;

    public int getBottomCtrl() {
        return BottomCtrl;
    }

    public void setBottomCtrl(int bottomCtrl) {
        BottomCtrl = bottomCtrl;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getEntityData() {
        return EntityData;
    }

    public void setEntityData(String entityData) {
        EntityData = entityData;
    }

    public String getGuidCode() {
        return GuidCode;
    }

    public void setGuidCode(String guidCode) {
        GuidCode = guidCode;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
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

    public DesignFormT() {
        super();
    }

    /**
     * Argument order follows the field order: id, current user, company, code, GUID, entity data,
     * caption, bottom control.
     */
    public DesignFormT(Long id, long currentUserSign, int companyID, int code, String guidCode, String entityData, String caption, int bottomCtrl) {
        this.id = id;
        CurrentUserSign = currentUserSign;
        CompanyID = companyID;
        Code = code;
        GuidCode = guidCode;
        EntityData = entityData;
        Caption = caption;
        BottomCtrl = bottomCtrl;
    }
}
