/*
 * Gives every screen shared lifecycle handling. Each activity registers a broadcast receiver and
 * adds itself to a static list when created, and undoes both when destroyed, so exitAllActivity
 * can finish every live screen. onStop and onResume keep the static isActive flag, and on a return
 * from background they start a full data sync and an update check unless the user has logged out.
 * The static exit stops both services, finishes the activities and closes DbfEngine, and appExit
 * postpones that until a running sync ends.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.admin.application.SpdApplication;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.receiver.ExceptionLoingOutReceiver;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.service.SocketConnectionService2;
import com.selrador.mobile.synchronize.AllDataSync;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;

import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity {

	// 所有活动
	public static LinkedList<Activity> mActivityArray = new LinkedList<Activity>();
	// 应用是否处于可见状态
	public static boolean isActive = true;

	/**
	 * Registered in onCreate and unregistered in onDestroy; a subclass that skips either super
	 * call breaks this pairing.
	 */
	ExceptionLoingOutReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		regist();
		// The list ends up holding every activity created and not yet destroyed.
		mActivityArray.add(this);

	};

	private void regist() {
		receiver = new ExceptionLoingOutReceiver();
		IntentFilter intentFilter = new IntentFilter("android.exception.ExceptionLoingOutReceiver");
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);

		mActivityArray.remove(this);
		LogUtils.I("klog", "BaseActivity onDestroy:" + mActivityArray.size());
		super.onDestroy();
	}

	/**
	 * 杀死所有加载过的Activity
	 */
	public static void exitAllActivity() {
		for (Activity act : mActivityArray) {
			act.finish();
		}
		// Cleared after the loop rather than inside it, so the iteration never changes the list it
		// walks.
		mActivityArray.clear();
	}

	/**
	 * 停掉所有的服务正常退出
	 */
	public static void exit() {
		// The socket service is stopped on a separate thread, so its stop is not ordered with the
		// calls that follow.
		new Thread() {
			public void run() {
				Intent mSocketService2 = new Intent(SpdApplication.mContext, SocketConnectionService2.class);
				SpdApplication.mContext.stopService(mSocketService2);
			};
		}.start();

		Intent mOAService = new Intent(SpdApplication.mContext, OaUploadService.class);
		SpdApplication.mContext.stopService(mOAService);

		UtilTool.setNull();

		exitAllActivity();
		// Closed after the activities are told to finish.
		DbfEngine.close();
		System.gc();
	}

	protected void appExit() {
		// While a sync runs, exit is left to the handler stored in SystemSynch.syncNofity, which
		// calls exit on any message it receives.
		if (SystemSynch.status == 1) { // is sync,maust waite this sync compilet and do exit
			// 同步完成之后退出
			SystemSynch.syncNofity = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					exit();
					super.handleMessage(msg);
				}
			};
		} else {
			exit();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only clears isActive when no process of this package is in the foreground, so moving
		// between the app's own screens keeps it true.
		if (!isAppOnForeground()) {
			// 后台运行
			isActive = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isActive starts true and only onStop clears it, so this block runs on a return from
		// background, never on first launch.
		if (!isActive) {
			// 前台运行
			isActive = true;
			if (!LoginActivity.isLogOut) {
				// 后台变为前台时左右全同步
				new AllDataSync(null);
				// 检查版本更新
				LoginActivity.isUpdateNewApp(this, Company.getInstance().ApiVersion, null);
			}
		}

		if (SocketConnectionService2.SocketStatus) { // 服务在登陆过一次之后 如果下线 则把状态设置为true
														// 在resume的时候发出广播再次启动消息服务
			SocketConnectionService2.SocketStatus = false;
			Intent mSocketStartIntent = new Intent("SOCKET-START-RECEIVER");
			sendBroadcast(mSocketStartIntent);
		}

	}

	/**
	 * 判断当前应用是否处于前台运行状态
	 */
	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
				Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// A null process list is treated as background.
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
