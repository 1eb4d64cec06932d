/*
 * Looks up this package's launcher activity and broadcasts a badge-count update naming its package
 * and class, for launchers that read that broadcast.
 */
package com.selrador.mobile.zoo.im.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the number shown on the app's launcher icon, through the badge broadcast that launchers
 * listen for.
 */
public class SapbadgeUtils {

    public static void setLauncher2(Context context, int number) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // With no launch entry there is no class to name, so nothing is sent.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // A negative number is sent as 0.
        intent.putExtra("badge_count", Math.max(number, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
