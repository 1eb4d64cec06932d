/*
 * Reports network and Wi-Fi state. Static methods query ConnectivityManager for whether and how
 * the device is connected. Instance methods read the WifiManager and connection snapshot taken by
 * the Context constructor, which only startScan refreshes, to give the SSID, gateway and MAC.
 * getBSSID fetches its own manager and works on any instance.
 */
package com.selrador.mobile.utiltools.netutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * 类描述:判断网络连接等相关的工具类
 * 1,判断是否有网络连接
 * 2,判断是否含有WiFi网络连接
 */
public class NetConnectUtil {
    // 判断网络的类型
    public static int TYPE_WIFI = 0;
    public static int TYPE_NOTWIFI = 1;
    /**
     * Returned by isNetworkConnected when there is no active network or it is not available.
     */
    public static int TYPE_NONET = -1;

    private WifiManager mWifiManager;
    private DhcpInfo dhcpInfo;
    /**
     * Snapshot that getWiFiSSID reads; it is not refreshed on its own when the connection changes.
     */
    private WifiInfo mWifiInfo;


    public NetConnectUtil() {

    }

    public NetConnectUtil(Context context) {

        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mWifiInfo = mWifiManager.getConnectionInfo();
    }

    /**
     * Requests a scan and refreshes the snapshot right away, without waiting for scan results.
     */
    public void startScan() {
        mWifiManager.startScan();
        mWifiInfo = mWifiManager.getConnectionInfo();
    }

    /**
     * 得到当前的wifi连接网络名称
     */
    public String getWiFiSSID()
    {
        // Keeps the SSID as returned when that exact text appears in the connection info's string
        // form; otherwise strips every double quote from it.
        String CurSsidStr="";
        String CurInfoStr = ""+mWifiInfo.toString();

        CurSsidStr = ""+mWifiInfo.getSSID().toString();
        if(!CurInfoStr.contains(CurSsidStr))//连接信息中找不到时去掉引号
        {
            CurSsidStr = ""+CurSsidStr.replaceAll("\"","");
        }
        return CurSsidStr;
    }

    /**
     * Returns null for an empty BSSID. Otherwise it lower-cases each colon-separated part and pads
     * one-character parts with a leading zero, so "A:1B" becomes "0a:1b".
     */
    public String getBSSID(Context context) {
        WifiManager mWifiManager = (WifiManager)
                context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        String bssidString = wifiInfo.getBSSID();
        String resultString = null;

        if (TextUtils.isEmpty(bssidString)) {
            return null;
        }

        String[] bssidAfterSplit = bssidString.split(":");
        for(String itemString : bssidAfterSplit) {
            if (resultString != null) {
                resultString += ":";
            }
            else {
                resultString = new String();
            }

            if (itemString.length() == 1) {
                resultString += "0";
            }
            itemString = itemString.toLowerCase();
            resultString += itemString;
        }
        return resultString;
    }

    public String getGatewayaddr() {
        this.dhcpInfo = mWifiManager.getDhcpInfo();
        int gatewayip = dhcpInfo.gateway;
        if(gatewayip == 0)
            return "";
        return ((gatewayip & 0xFF)
                + "." + ((gatewayip >> 8) & 0xFF)
                + "." + ((gatewayip >> 16) & 0xFF)
                + "." + ((gatewayip >> 24) & 0xFF));
    }

    /**
     * Get Mac from wifi connectioninfo
     *
     * @return wifi address
     */
    public String getMacFromWifi() {
        // Turns Wi-Fi on if it is off before reading the address from the connection info.
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

        return wifiInfo.getMacAddress();
    }

    /**
     * 判断字网络是否连接
     */
    public static int isNetworkConnected(final Context context) {
        // Checks isAvailable, not isConnected, and then tells Wi-Fi from any other transport.
        int type = -1;

        // 网络状态的获取
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获得网络的可用性
        NetworkInfo info = manager.getActiveNetworkInfo();
        // 判断网络是否可用
        if (info != null && info.isAvailable()) {

            Log.i("通知", "当前的网络连接可用");
            // 获得网络的状态类型
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = TYPE_WIFI;// wifi

            } else {
                type = TYPE_NOTWIFI; // 非wifi

            }

        } else {

            // 网络连接不可用
            Log.i("通知", "当前的网络连接不可用");
            type = TYPE_NONET;
        }

        return type;
    }

    /**
     * True only for an active network that reports connected with state CONNECTED; a missing
     * ConnectivityManager gives false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

}
