/*
 * Runs one-shot AMap location requests and keeps at most one client, in a static field. requestGps
 * stops any previous client, then sets up a new one that asks for a single fix with an address. On
 * the callback it posts the result to the handler and tears the client down. Both methods
 * synchronize on the class, so starting and stopping never interleave.
 */
package com.selrador.mobile.service;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selrador.mobile.admin.application.SpdApplication;

/**
 * 一次定位: 成功给 handler 发消息 1(obj 为 AMapLocation), 失败发消息 2(obj 为错误码)
 */
public class GpsLocation {
    private static AMapLocationClient client;

    public static synchronized void requestGps(final Handler handler) {
        // Replaces any running client, so the earlier caller's handler receives no answer.
        requestStop();
        client = new AMapLocationClient(SpdApplication.mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (handler == null || location == null) return;
                Message msg;
                // Error code 0 means success: message 1 carries the AMapLocation. Otherwise
                // message 2 carries the error code as an Integer.
                if (location.getErrorCode() == 0) {
                    msg = handler.obtainMessage(1, location);
                } else {
                    msg = handler.obtainMessage(2, location.getErrorCode());
                }
                handler.sendMessage(msg);
                // The client is released after its one answer; the next requestGps builds a fresh
                // one.
                requestStop();
            }
        });
        client.startLocation();
    }

    public static synchronized void requestStop() {
        if (client != null) {
            client.stopLocation();
            // The client is destroyed after stopping. Clearing the field makes a repeated
            // requestStop do nothing.
            client.onDestroy();
            client = null;
        }
    }
}
