/*
 * Holds the state for one field-attendance sign-in. The constructor captures the device's Wi-Fi
 * SSID and BSSID, and init attaches the shift bean returned by the server. Callers fill in
 * location, address, remark and image, then use isLocalRange or isWifiOnRange to test the device
 * against the shift's allowed places. setClickTime stamps the click in server-aligned time, and
 * the getPostArgument methods build the add or update requests. reset clears the per-click fields
 * but keeps the Wi-Fi values, address and coordinates.
 */
package com.selrador.mobile.admin.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.module.internet.outsign.AddShiftRecord;
import com.selrador.mobile.module.internet.outsign.LookShiftByUserSign;
import com.selrador.mobile.module.internet.outsign.UpdateShiftRecord;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.netutils.NetConnectUtil;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;

import java.util.Iterator;
import java.util.Locale;

import org.joda.time.DateTime;

public class WorkOAOutSignControl {

    public LookShiftByUserSign.Bean bean;
    //点击上班时的时间
    public String postClickTime;
    //显示于界面上的Click时间
    public String showClickTime;
    //第几个Item
    public int LineNum;

    /**
     * Kilometres; getDistance multiplies by 1000 to return metres.
     */
    private static double EARTH_RADIUS = 6378.137;

    public String wifiName;

    public String wifMac;

    public String postImageUrl;

    public String address;

    public String Remark, ImageUrl;

    public double Longitude;

    public double Latitude;

    /**
     * Wi-Fi values are read only here, so a network change after construction is not seen.
     */
    public WorkOAOutSignControl(Context context) {
        NetConnectUtil connectUtil = new NetConnectUtil(context);
        wifiName = connectUtil.getWiFiSSID();
        wifMac = new NetConnectUtil().getBSSID(context);
        Log.d("Morgan", "WIFI-WifiName:" + wifiName);
    }

    public void init(LookShiftByUserSign.Bean bean) {
        this.bean = bean;
    }

    public void reset() {
        bean = null;
        LineNum = 0;
        postClickTime = null;
        showClickTime = null;
        postImageUrl = null;
        ImageUrl = null;
        Remark = null;
    }

    /**
     * These flag checks need init to have set bean. Each treats the value 1 (or a GroupID above 0)
     * as true.
     */
    public boolean isSchedu() {
        return bean.IsSchedu == 1;
    }

    public boolean isToWork() {
        return bean.IsToWork == 1;
    }

    public boolean isRecord() {
        return bean.IsRecord == 1;
    }

    public boolean isInGroup() {
        return bean.GroupID > 0;
    }

    /**
     * Returns server time minus device time. For example, a shift Time 5 seconds ahead of the
     * phone gives +5000 ms. It is 0 when the server sent no time.
     */
    public long getOffsetTimeMillis() {
        long offsetTime = 0;
        if (!TextUtils.isEmpty(bean.Time)) {
            long time = new DateTime(bean.Time).getMillis();
            long currentTime = System.currentTimeMillis();
            offsetTime = time - currentTime;
        }
        return offsetTime;
    }

    /**
     * Both strings use the same offset, so the posted full timestamp and the shown HH:mm describe
     * the same moment on the server clock.
     */
    public void setClickTime() {
        String format = "yyyy-MM-dd HH:mm:ss";
        postClickTime = DateFormatUtils.getCurrentTimeByOffset(format, getOffsetTimeMillis());
        showClickTime = DateFormatUtils.getCurrentTimeByOffset("HH:mm", getOffsetTimeMillis());
    }

    /**
     * Returns true at the first allowed GPS point within bean.Accuracy metres of the device. A
     * null or empty point list gives false.
     */
    public boolean isLocalRange() {
        boolean inRange = false;
        if (bean.GPSItem != null && bean.GPSItem.size() > 0) {
            for (LookShiftByUserSign.GPSItemBean gps : bean.GPSItem) {
                double distance = WorkOAOutSignControl.getDistance(this.Latitude, this.Longitude, gps.Lat, gps.Lng);
                inRange = rangeInDefined(distance, 0, bean.Accuracy);
                LogUtils.D("Morgan", "distance ==" + distance);
                if (inRange) {
                    break;
                }
            }
        }
        return inRange;
    }

    /**
     * SSIDs are compared case-insensitively by upper-casing both sides; an empty device SSID or an
     * empty allowed list gives false.
     */
    public boolean isWifiOnRange() {
        boolean inRange = false;
        if (!TextUtils.isEmpty(wifiName)) {
            if (bean.WifiItem != null && bean.WifiItem.size() > 0) {
                for (LookShiftByUserSign.WifiItemBean wifi : bean.WifiItem) {
                    inRange = wifiName.toUpperCase(Locale.CHINESE).equals(wifi.WifiName.toUpperCase(Locale.CHINESE));
                    if (inRange) {
                        break;
                    }
                }
            }
        }
        return inRange;
    }

    /**
     * Equality holds only when min <= current <= max. For current 50 in [0,100], max(0,50)=50 and
     * min(50,100)=50, so true. For 150, 150 ≠ 100, so false.
     */
    private boolean rangeInDefined(double current, double min, double max) {
        return Math.max(min, current) == Math.min(current, max);
    }

    public AddShiftRecord.Request getPostArgumentByAddShift(boolean isField) {
        AddShiftRecord.Request request = new AddShiftRecord.Request();
        AddShiftRecord.ItemBean itemBean = new AddShiftRecord.ItemBean();
        request.ID = bean.ID;
        request.ShiftID = bean.ShiftID;
        request.GroupID = bean.GroupID;
        request.Time = postClickTime;
        request.IsField = isField ? 1 : 0;
        request.IsPre = bean.IsPre;
        itemBean.DeviceID = AndroidUtils.getPhoneID(SpdApplication.mContext);
        // Wi-Fi name and MAC values containing "unknown" are sent as null, and empty ones are sent
        // as they are.
        itemBean.WifiName = (!TextUtils.isEmpty(wifiName) && wifiName.contains("unknown")) ? null : wifiName;
        itemBean.MacAddress = (TextUtils.isEmpty(wifMac) || !wifMac.contains("unknown")) ? wifMac : null;
        itemBean.Lng = this.Longitude;
        itemBean.Lat = this.Latitude;
        itemBean.Address = address;
        itemBean.ImageUrl = postImageUrl;
        itemBean.Remark = this.Remark;
        request.RecordItem = itemBean;
        return request;
    }

    /**
     * Unlike the add request, this one sends the raw Wi-Fi name and MAC, without the "unknown"
     * filtering.
     */
    public UpdateShiftRecord.Request getPostArgumentByUpdateShift(int mlineNum) {
        UpdateShiftRecord.Request request = new UpdateShiftRecord.Request();
        request.ID = bean.ID;
        request.LineNum = mlineNum;
        request.DeviceID = AndroidUtils.getPhoneID(SpdApplication.mContext);
        request.WifiName = wifiName;
        request.MacAddress = wifMac;
        request.Lng = this.Longitude;
        request.Lat = this.Latitude;
        request.Address = address;
        request.ImageUrl = postImageUrl;
        request.Remark = this.Remark;
        return request;
    }

    /**
     * 求两点间距离（由经纬度）
     */
    private static double getDistance(double latitude1, double longititude1,
                                      double latitude2, double longititude2) {
        // Haversine great-circle formula on a sphere. A 1° latitude difference gives π/180 ×
        // 6378.137 ≈ 111.32 km, which is about 111319 m.
        double radLat1 = getRadian(latitude1);
        double radLat2 = getRadian(latitude2);
        double a = radLat1 - radLat2;
        double b = getRadian(longititude1) - getRadian(longititude2);
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        distance = distance * EARTH_RADIUS;
        distance = distance * 1000;
        return distance;
    }

    private static double getRadian(double d) {
        return d * Math.PI / 180.0;
    }

}
