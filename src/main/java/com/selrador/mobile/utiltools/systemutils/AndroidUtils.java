/*
 * Static lookups about the running app, the device build and installed packages. getVersionName
 * and getVersionCode share getPackageInfo and fall back to "" or 0. getPhoneID prefers the Android
 * ID and otherwise keeps a generated ID in shared preferences. The install checks all go through
 * isAppInstalled.
 */
package com.selrador.mobile.utiltools.systemutils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备和应用的信息
 */
public class AndroidUtils {
    /**
     * isMobileType 使用的手机厂商：0 小米，1 华为
     */
    private static final String[] MOBILE_TYPES = {"Xiaomi", "HUAWEI"};

    /**
     * "" without a context (SelectUserControl.startActivity is also called from a fragment alone).
     */
    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * Only NameNotFoundException is caught, so a null context still throws.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备型号
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * 设备品牌
     */
    public static String getDeviceBand() {
        return Build.BRAND;
    }

    /**
     * 系统版本号，如 "8.0.0"
     */
    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDKINT() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 设备的唯一标识：Android ID；取不到时生成一个并保存，以后一直使用它
     */
    public static String getPhoneID(Context context) {
        // Order: the Android ID, then the ID saved under "key_phone_id", then a new one.
        String id = getAndroidID(context);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences("100_mubiao", Context.MODE_PRIVATE);
            id = sp.getString("key_phone_id", null);
            if (TextUtils.isEmpty(id)) {
                // A random UUID minus its four dashes, 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                // commit writes synchronously, so the ID is stored before it is returned and later
                // calls read the same value.
                sp.edit().putString("key_phone_id", id).commit();
            }
        }
        return id;
    }

    public static boolean isTablet(Context context) {
        // Only the size bits of screenLayout are compared: LARGE or XLARGE counts as a tablet,
        // SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 是否为某个厂商的手机
     */
    public static boolean isMobileType(int type) {
        // The range check comes first, so an unknown index returns false instead of throwing; the
        // maker name is compared ignoring case.
        return type >= 0 && type < MOBILE_TYPES.length && MOBILE_TYPES[type].equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException, which is the false case.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否有程序能响应这个 Intent
     */
    public static boolean isExterProgramResponse(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY keeps only activities in CATEGORY_DEFAULT, the ones an implicit
        // startActivity can launch.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isWeixinAvailable(Context context) {
        // This and the three checks below each test one fixed package name through isAppInstalled.
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isQQZoneClientAvailable(Context context) {
        return isAppInstalled(context, "com.qzone");
    }

    public static boolean isSinaWeiboClientAvailable(Context context) {
        return isAppInstalled(context, "com.sina.weibo");
    }
}
