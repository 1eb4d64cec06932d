/*
 * Base for the app's screens. Each instance registers a receiver for the
 * "android.exception.ExceptionLoingOutReceiver" action, joins the static mActivityArray list, and
 * uses the proximity sensor to switch the audio mode. onStop sets static flags when no foreground
 * process of the package remains. onResume, for every screen except LoginActivity, clears those
 * flags and starts AllDataSync once the login screen has been shown and no logout happened. The
 * static exit helpers stop OaUploadService, clear user data and finish every tracked activity,
 * waiting for SystemSync's handler while a sync runs.
 */
package com.selrador.mobile.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.permission.PermissionRequestActivity;
import com.selrador.mobile.receiver.ExceptionLoingOutReceiver;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.synchronize.AllDataSync;
import com.selrador.mobile.synchronize.SystemSync;
import com.selrador.mobile.utils.DbUserUtils;

import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends PermissionRequestActivity implements SensorEventListener {

    /**
     * 当前Activity是否为前台Activity
     */
    public static boolean isActive = true;
    /**
     * 用户是否已登录
     */
    public static boolean isLogined;
    /**
     * APP是否曾退到后台
     */
    public static boolean isAppOnPauseStatus;
    protected   SensorManager mSensorManager;
    protected   Sensor        mSensor;
    /**
     * Shared by all screens in creation order: entries are added in onCreate and removed in
     * onDestroy.
     */
    public static LinkedList<Activity> mActivityArray = new LinkedList<>();
    ExceptionLoingOutReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regist();
        mActivityArray.add(this);
        //获取感应器管理对象
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        //获取感应器对象，相当于获取红外线功能
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * 方法功能描述：注册广播
     */
    private void regist() {
        // Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
        receiver = new ExceptionLoingOutReceiver();
        IntentFilter intentFilter = new IntentFilter("android.exception.ExceptionLoingOutReceiver");
        registerReceiver(receiver, intentFilter);
    }


    @Override
    protected void onDestroy() {
        mActivityArray.remove(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public static void exitAllActivity() {
        // finish only schedules destruction, so onDestroy's remove does not run during this loop.
        // Its later remove on the cleared list has no effect.
        for (Activity act : mActivityArray) {
            act.finish();
        }
        mActivityArray.clear();
    }

    public static void exit() {
        Intent oaIntent = new Intent(SpdApplication.mContext, OaUploadService.class);
        SpdApplication.mContext.stopService(oaIntent);
        DbUserUtils.setNull();//清空所有实体类
        exitAllActivity();
        System.gc();
    }

    /**
     * 方法功能描述：通知栏退出
     */
    public static void appExit() {
        // Status 1 means a background sync is in progress, so exit waits until a message reaches
        // syncNofity; otherwise it runs at once.
        if (SystemSync.status == 1) {//APP后台还在进行数据同步
            SystemSync.syncNofity = new Handler() {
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
        // The sensor listener is dropped here and registered again in onResume, so readings arrive
        // only while the screen is visible.
        mSensorManager.unregisterListener(this);
        super.onStop();
        // When the user moves between this app's own screens another one stays in the foreground,
        // so the flags change only when the whole app leaves.
        boolean active = isAppOnForeground();
        if (!active) {
            isActive = false;
            isLogined = true;
            isAppOnPauseStatus = true;
        }

    }

    @Override
    protected void onResume() {
        //注册一个监听事件和感应器类型交互
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (this instanceof LoginActivity) {
            super.onResume();
        } else {
            super.onResume();
            if (LoginActivity.isLoginActivityShow) {
                // isActive is reset to true here, so only the first resume after the app went to
                // the background starts AllDataSync.
                if (!isActive) {
                    isActive = true;
                    isLogined = false;
                    if (!LoginActivity.isLogOut) {
                        new AllDataSync(null);
                        if (!isFinishing()) {
                        }
                    }
                }

            }
        }

    }

    /**
     * isAppOnForeground:(当前程序是否在前台运行).
     *
     */
    public boolean isAppOnForeground() {
        // Looks for a running process named like the package with foreground importance; a null
        // process list counts as not in the foreground.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //values数组是一个浮点类型的数组，其中values[0]代表的是感应器检测到的距离
        float distance = sensorEvent.values[0];
        //获取音频管理对象
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //判断当前distance的值是与最远距离一致
        if(distance==mSensor.getMaximumRange()){
            //将系统的输出模式选择为扬声器
            audioManager.setMode(AudioManager.MODE_NORMAL);

        }else{
            //将系统的输出模式选择为话筒
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
