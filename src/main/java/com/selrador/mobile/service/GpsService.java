package com.selrador.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 定位服务: 页面用 requestGps/requestStop 取一次定位(见 GpsLocation, 成功发消息 1, 失败发消息 2)
 */
public class GpsService extends Service {

	public static void requestGps(Handler handler) {
		GpsLocation.requestGps(handler);
	}

	public static void requestStop(Handler handler) {
		GpsLocation.requestStop();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
