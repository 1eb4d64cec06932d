/*
 * Reads and writes per-user settings in a SharedPreferences file whose name is built from the
 * current company code and user code. Every call resolves the file name again from Configuration,
 * so changing those codes switches to another file. Objects are stored as Gson JSON strings and
 * read back by class.
 */
package com.selrador.mobile.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.bean.uisetting.UISettingEntity;

/**
 * 当前用户(企业号_账号)的设置项, 保存在以 getSpPath() 命名的 SharedPreferences 中
 */
public class IniFile {

    /**
     * 当前用户设置文件的名称: 企业号_账号
     */
    public static String getSpPath() {
        // Built from the current Configuration on each call, e.g. companyCode "A1" and userCode
        // "u2" give "ini_A1_u2". A null code appears as the text "null" through string
        // concatenation.
        Configuration cfg = Configuration.getConfig();
        return "ini_" + cfg.companyCode + "_" + cfg.userCode;
    }

    private static SharedPreferences sp() {
        // Looked up on every access instead of cached, so the file always follows the current
        // account.
        return SpdApplication.mContext.getSharedPreferences(getSpPath(), Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static SharedPreferences.Editor putString(String key, String value) {
        // apply writes asynchronously. The returned editor has already been applied, so the caller
        // does not need to commit it.
        SharedPreferences.Editor editor = sp().edit().putString(key, value);
        editor.apply();
        return editor;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static SharedPreferences.Editor putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sp().edit().putBoolean(key, value);
        editor.apply();
        return editor;
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static SharedPreferences.Editor putInt(String key, int value) {
        SharedPreferences.Editor editor = sp().edit().putInt(key, value);
        editor.apply();
        return editor;
    }

    public static Object getObject(String key, Class<?> clss) {
        String json = sp().getString(key, null);
        // A missing key returns null rather than a default object.
        if (json == null) return null;
        try {
            // JSON that does not match clss is logged and also returns null, so callers cannot
            // tell it apart from a missing key.
            return new Gson().fromJson(json, clss);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static SharedPreferences.Editor putObject(String key, Object value) {
        // A null value stores null, which SharedPreferences treats the same as removing the key.
        return putString(key, value == null ? null : new Gson().toJson(value));
    }

    public static UISettingEntity getUISetting() {
        // Returns null until a UISettingEntity has been stored under this key.
        return (UISettingEntity) getObject("UISettingEntity", UISettingEntity.class);
    }
}
