/*
 * Lazily created singleton that sets the unread count on the launcher icon by sending a badge
 * broadcast naming the app's package and launch activity.
 */
package com.selrador.mobile.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标上的未读数
 */
public class LuancherUtil {
    private static LuancherUtil instance;

    public static synchronized LuancherUtil getInstance() {
        if (instance == null) instance = new LuancherUtil();
        return instance;
    }

    /** 三星桌面: 设置图标上的数字 */
    public void setBadgeOfSumsung(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The class name is empty when the package has no launch intent.
        intent.putExtra("badge_count_class_name", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()) == null
                ? "" : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
