/*
 * A praise entry: who gave it, when, and the device name and type it came from.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

public class OAPraiseBean implements Serializable {
    public String UserName;
    public String CreateDate;
    public String DeviceName;
    public int DeviceType;
    public long UserSign;

}
