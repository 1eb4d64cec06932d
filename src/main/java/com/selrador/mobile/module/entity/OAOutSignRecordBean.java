/*
 * A single sign-in record with Wi-Fi name, address, time, remark and image, whose integer flags
 * are read as booleans by the three is… methods.
 */
package com.selrador.mobile.module.entity;

public class OAOutSignRecordBean {

    public String WifiName;
    public String Address;
    public String Time;
    public String Remark;
    public String ImageUrl;
    public int IsToWork;
    public int IsRecord;
    public int IsAppeal;
    public int LineNum;
    public int Status;
    public int ToWorkNum;

    /**
     * Only the value 1 counts as true; 0, 2 or any other value reads as false.
     */
    public boolean isToWork() {
        return IsToWork == 1;
    }

    public boolean isRecord() {
        return IsRecord == 1;
    }

    public boolean isAppeal() {
        return IsAppeal == 1;
    }

}
