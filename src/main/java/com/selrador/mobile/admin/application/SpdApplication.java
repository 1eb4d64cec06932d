package com.selrador.mobile.admin.application;

import android.app.Application;
import android.content.Context;

import com.selrador.mobile.utiltools.dbuitils.DbHelper;

/**
 * 程序的Application：保存全局的Context，并初始化数据库。
 * 第三方的初始化（Bugly、Glide、语音、分享、扫码等）由 SplashActivity 通过 ApplicationUtils 完成。
 */
public class SpdApplication extends Application {

    /**
     * 全局的Context
     */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        /* 数据库使用的Context，须在 DbHelper.getInstance() 之前 */
        DbHelper.init(mContext);
    }

    public static Context getContext() {
        return mContext;
    }
}
