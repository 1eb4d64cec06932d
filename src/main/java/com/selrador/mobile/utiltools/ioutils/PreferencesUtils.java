/*
 * Typed SharedPreferences access, with the file name held in one static field. setPath switches
 * the file used by every later put, get and clear, while removeDefalutPath always works on the
 * default file. The overloads that take companyID prefix the key with "companyID_", so per-company
 * values live side by side in the same file.
 */
package com.selrador.mobile.utiltools.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrador.mobile.admin.application.SpdApplication;

/**
 * SharedPreferences 工具：登录后数据存在该用户自己的文件中（setPath），登录前存在默认文件中。
 * 带组织ID的方法把组织ID加在key前面。
 */
public class PreferencesUtils {
    /**
     * 默认文件，与 AppConstants 等使用的相同
     */
    private static final String DEFAULT_PATH = "100_mubiao";
    /**
     * Shared static state that is not synchronized; it starts at the default file until setPath is
     * called.
     */
    private static String path = DEFAULT_PATH;

    /**
     * 设置当前用户的存储文件
     */
    public static void setPath(String userPath) {
        path = userPath;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp(path).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply commits to memory at once and writes to disk in the background.
        editor.apply();
    }

    public static void put(int companyID, String key, Object value) {
        // For example, companyID 12 with key "name" is stored under "12_name".
        put(companyID + "_" + key, value);
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(String key, Object defaultValue) {
        // The type of defaultValue picks the getter. If the stored value has a different type,
        // SharedPreferences throws ClassCastException.
        SharedPreferences sp = getSp(path);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // With a null or other default, the stored String is returned, or null if there is none;
        // this is how values written through the String.valueOf fallback are read back.
        return sp.getString(key, null);
    }

    public static Object get(int companyID, String key, Object defaultValue) {
        return get(companyID + "_" + key, defaultValue);
    }

    /**
     * 清空当前用户的存储
     */
    public static void clear() {
        // Clears only the file named by the current path.
        getSp(path).edit().clear().apply();
    }

    /**
     * 从默认文件中删除
     */
    public static void removeDefalutPath(String key) {
        getSp(DEFAULT_PATH).edit().remove(key).apply();
    }

    private static SharedPreferences getSp(String name) {
        return SpdApplication.mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
