/*
 * Stores a JSON string of field data (beanJson) for the form or metadata code given in keyFormId,
 * recorded per company and current user. It has plain public fields with accessors and a full
 * constructor.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

public class DesignColumnParamsT implements Serializable {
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
     * 关联的UDTmeta Code或者是UDTData code.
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

    public DesignColumnParamsT() {
        super();
    }

    /**
     * Takes the company before the user sign, the opposite of the field declaration order, so
     * swapping the int and long arguments would still compile only when the values fit.
     */
    public DesignColumnParamsT(Long id, int companyId, long curUserSign, String keyFormId, String beanJson) {
        this.id = id;
        this.companyId = companyId;
        this.curUserSign = curUserSign;
        this.keyFormId = keyFormId;
        this.beanJson = beanJson;
    }
}
