/*
 * Flat record of one uploaded error log, filled through the constructor, which copies each
 * argument into the field of the same name; the fields stay public and can be changed afterwards.
 */
package com.selrador.mobile.module.internet.catchlog;

/**
 * 上传的程序错误日志
 */
public class CatchLog {
    public int CompanyID;
    public long UserSign;
    /**
     * 操作人的手机号
     */
    public String OptUserCode;
    public String OptUserName;
    public String AppVer;
    /**
     * 系统版本
     */
    public String OptSysVer;
    public int DeviceType;
    /**
     * 设备名称
     */
    public String DeviceCode;
    /**
     * 错误信息
     */
    public String Reason;

    /**
     * Arguments come in the same order as the fields.
     */
    public CatchLog(int companyID, long userSign, String optUserCode, String optUserName, String appVer,
                    String optSysVer, int deviceType, String deviceCode, String reason) {
        CompanyID = companyID;
        UserSign = userSign;
        OptUserCode = optUserCode;
        OptUserName = optUserName;
        AppVer = appVer;
        OptSysVer = optSysVer;
        DeviceType = deviceType;
        DeviceCode = deviceCode;
        Reason = reason;
    }
}
