/*
 * Stores a JSON string of field data under a form number for a company and current user; it has
 * the same four data fields as DesignColumnParamsT, with its own accessors and constructor.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

public class DesignFormatQueryT implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long id;
    /**
     * 当前用户
     */
    public long curUserSign;

    /**
     * 公司ID
     */
    public int companyId;


    /**
     * 关联的表单编号.
     */
    public String keyFormId;

    /**
     * 保存的字段Json数据.
     */
    public String beanJson;

    public String getBeanJson() {
        return beanJson;
    }

    public void setBeanJson(String beanJson) {
        this.beanJson = beanJson;
    }

    public String getKeyFormId() {
        return keyFormId;
    }

    public void setKeyFormId(String keyFormId) {
        this.keyFormId = keyFormId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurUserSign() {
        return curUserSign;
    }

    public void setCurUserSign(long curUserSign) {
        this.curUserSign = curUserSign;
    }

    public DesignFormatQueryT() {
        super();
    }

    /**
     * Company comes before the user sign here, unlike the field order, so callers must pass the
     * int company id second and the long sign third.
     */
    public DesignFormatQueryT(Long id, int companyId, long curUserSign, String keyFormId, String beanJson) {

        this.id = id;
        this.companyId = companyId;
        this.curUserSign = curUserSign;
        this.keyFormId = keyFormId;
        this.beanJson = beanJson;
    }
}
