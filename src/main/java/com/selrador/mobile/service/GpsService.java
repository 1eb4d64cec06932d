/*
 * Exposes GpsLocation's one-shot fix through static methods. requestGps forwards only successful
 * fixes to the page's handler, and requestStop ignores its handler argument.
 */
package com.selrador.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

/**
 * 定位服务: 页面用 requestGps/requestStop 取一次定位(见 GpsLocation)
 */
public class GpsService extends Service {

	/** 只把定位结果(AMapLocation)交给页面, 失败不通知 */
	public static void requestGps(final Handler handler) {
		// The wrapper runs on the caller's looper, and failures (what 2) are dropped there.
		GpsLocation.requestGps(new Handler(handler.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					handler.sendMessage(handler.obtainMessage(1, msg.obj));
				}
			}
		});
	}

	public static void requestStop(Handler handler) {
		GpsLocation.requestStop();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
