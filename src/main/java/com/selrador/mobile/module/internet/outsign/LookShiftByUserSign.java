/*
 * Returns one user's shift setup for signing in. Response wraps a Bean holding the shift and group
 * ids, several int flags, Wi-Fi access points, GPS points with their line numbers, existing
 * sign-in records and simulation settings.
 */
package com.selrador.mobile.module.internet.outsign;

import com.selrador.mobile.module.entity.OAOutSignRecordBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 查班
 */

public class LookShiftByUserSign {



    public static class WifiItemBean {
        public String MacAddress;
        public String WifiName;
    }

    public static class GPSItemBean {
        public double Lng;
        public double Lat;
        public String Address;
        public int LineNum;//1为上班 2为下班
    }

    public static class Bean {
        public int ID;
        public int IsPre;
        public int IsRecord;
        public int IsSchedu;
        public int IsToWork;
        public int ShiftID;
        public int GroupID;
        public int Accuracy;
        public int ToWorkNum;//1为上班 2为下班
        public String Time;
        public String GroupName;
        public String Info;
        public List<WifiItemBean> WifiItem;
        public List<GPSItemBean> GPSItem;
        public List<OAOutSignRecordBean> RecordItem;
        /**
         * isSimulat is a real boolean rather than an int flag like IsPre or IsRecord, and a new
         * Bean has it false until something sets it.
         */
        public boolean isSimulat;//是否模拟
        public String SimulatTime;//模拟时间 模拟状态有效 String，24小时制 “01:10:20”
    }

    public static class Response extends BaseBeanResponse {
        public Bean Result;
    }

}
