/*
 * Stores the login settings as a single JSON string under one key in private SharedPreferences.
 * getConfig parses that string once and caches the object. Callers edit its public fields and then
 * call saveConfig, which writes the cached object back synchronously.
 */
package com.selrador.mobile.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.selrador.mobile.admin.application.SpdApplication;

/**
 * 登录配置(企业号、账号、密码、会话等), 保存在 SharedPreferences 中
 */
public class Configuration {
    private static final String SP_NAME = "spd_configuration";
    private static final String KEY = "config";
    /**
     * Cached instance shared by every caller after the first getConfig.
     */
    private static Configuration config;

    public String clientId;
    /**
     * Serialized with the rest, so a stored value overrides this default on load.
     */
    public int deviceType = 1; // 0 IOS 1 Android
    /**
     * Taken from the device model when a fresh object is created; a stored JSON value replaces it.
     */
    public String deviceName = Build.MODEL;
    public String userCode;
    public String companyCode;
    public String password;
    public String sessionKey;
    public String serverAddress;
    public String expiredDate;
    public String tempCompanyCode;
    public String tempUserCode;
    public boolean logoff = true;
    public boolean isRememberPassword = true;
    /** 软键盘的高度(像素), 登录页测得 */
    public int keyBoardHeight;

    /**
     * A missing key or JSON that cannot be parsed both lead to a new object with the defaults
     * shown above.
     */
    public static synchronized Configuration getConfig() {
        if (config == null) {
            String json = sp().getString(KEY, null);
            if (json != null) {
                try {
                    config = new Gson().fromJson(json, Configuration.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (config == null) {
                config = new Configuration();
            }
        }
        return config;
    }

    public static synchronized void saveConfig() {
        // commit writes synchronously on the calling thread. getConfig is called here, so saving
        // before any read stores a default object.
        sp().edit().putString(KEY, new Gson().toJson(getConfig())).commit();
    }

    private static SharedPreferences sp() {
        return SpdApplication.mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
