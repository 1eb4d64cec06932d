/*
 * Builds an attendance sign-in. Request names the shift, group and time, and marks pre-scheduled
 * and field sign-ins with int flags. It nests one ItemBean holding the location, device, Wi-Fi and
 * image details. Response adds no fields.
 */
package com.selrador.mobile.module.internet.outsign;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 上下班签到
 */

public class AddShiftRecord {

    public static class Response extends BaseBeanResponse {
    }

    public static class ItemBean {
        public String Address;
        public double Lat;
        public double Lng;
        public String DeviceID;
        public String Remark;
        public String MacAddress;
        public String WifiName;
        public String ImageUrl;
    }

    public static class Request {
        public int ID;
        public int ShiftID;
        public int GroupID;
        public String Time;
        public int IsPre;//是否是预排班签到
        public int IsField;//是否是外勤
        public ItemBean RecordItem;
    }
}
