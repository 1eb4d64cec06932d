/*
 * Serializable sync record holding the last sync time for one user, company and TimeType. The two
 * shorter constructors take the user sign from the UserConfig singleton at construction time. The
 * full constructor takes every value explicitly. The time is stored as a raw long with no
 * conversion here.
 */
package com.selrador.mobile.module.table;

import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.io.Serializable;

/**
 * 同步记录表
 */
public class SynRecordT implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long id;
    /**
     * 用户
     */
    public long UserSign;
    /**
     * 企业ID
     */
    public int companyID;
    /**
     * 表类型ID
     */
    public int TimeType;
    /**
     * 最后一次同步时间
     */
    public long lastUpdateTime;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTimeType() {
        return TimeType;
    }

    public void setTimeType(int timeType) {
        TimeType = timeType;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long userSign) {
        UserSign = userSign;
    }

    public SynRecordT() {
    }

    /**
     * The user sign is read from UserConfig when the object is built. lastUpdateTime comes before
     * timeType here, which is the reverse of the full constructor. id stays null.
     */
    public SynRecordT(int companyID, long lastUpdateTime, int timeType) {
        super();
        this.companyID = companyID;
        this.UserSign = UserConfig.getInstance().getUserSign();
        this.lastUpdateTime = lastUpdateTime;
        this.TimeType = timeType;
    }

    /**
     * companyID is not given and stays 0, and the user sign comes from UserConfig.
     */
    public SynRecordT(long lastUpdateTime, int timeType) {
        super();
        this.UserSign = UserConfig.getInstance().getUserSign();
        this.lastUpdateTime = lastUpdateTime;
        this.TimeType = timeType;
    }

    /**
     * Argument order is id, company, user, type, then time. Both trailing values are numbers (int
     * then long), so mixing this order with the shorter constructors' time-then-type order can
     * still compile.
     */
    public SynRecordT(Long id, int companyID, long userSign, int timeType,
                      long lastUpdateTime) {
        super();
        this.id = id;
        this.companyID = companyID;
        UserSign = userSign;
        TimeType = timeType;
        this.lastUpdateTime = lastUpdateTime;
    }
}
