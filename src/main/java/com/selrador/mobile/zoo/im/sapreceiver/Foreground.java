/*
 * Reports whether the app's own process currently has foreground importance, by scanning the
 * running processes that ActivityManager lists for one named after the package.
 */
package com.selrador.mobile.zoo.im.sapreceiver;

import android.app.ActivityManager;
import android.content.Context;

import com.selrador.mobile.admin.application.SpdApplication;

import java.util.List;

/**
 * Tells whether the app is in the foreground: its process has foreground importance, the same
 * test BaseActivity makes.
 */
public class Foreground {

    private static final Foreground instance = new Foreground();

    public static Foreground get() {
        return instance;
    }

    private Foreground() {
    }

    public boolean isForeground() {
        Context context = SpdApplication.getContext();
        // With no application context no check is possible, so the answer is false.
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case is treated as background.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The process name must equal the package name exactly, so processes named otherwise
            // are not counted.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
