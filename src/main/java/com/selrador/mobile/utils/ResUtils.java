/*
 * Reads strings and colors through the application context in SpdApplication.mContext, so callers
 * need no Context of their own; colors go through ContextCompat.
 */
package com.selrador.mobile.utils;

import android.support.v4.content.ContextCompat;

import com.selrador.mobile.admin.application.SpdApplication;

/**
 * 取应用的资源
 */
public class ResUtils {

    public static String String(int resId) {
        return SpdApplication.mContext.getString(resId);
    }

    public static int Color(int resId) {
        return ContextCompat.getColor(SpdApplication.mContext, resId);
    }
}
