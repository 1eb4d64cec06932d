// Stand-in for the FM radio's music-player module (UAMP-based, not served by any registry): log
// lines built from several parts, on android.util.Log.
package com.example.android.uamp.utils;

import android.util.Log;

public class LogHelper {
    private static final int MAX_TAG_LENGTH = 23;

    public static String makeLogTag(Class<?> cls) {
        String tag = "uamp_" + cls.getSimpleName();
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public static void d(String tag, Object... messages) {
        Log.d(tag, join(messages));
    }

    public static void w(String tag, Object... messages) {
        Log.w(tag, join(messages));
    }

    public static void e(String tag, Object... messages) {
        Log.e(tag, join(messages));
    }

    public static void e(String tag, Throwable t, Object... messages) {
        Log.e(tag, join(messages), t);
    }

    private static String join(Object... messages) {
        StringBuilder sb = new StringBuilder();
        for (Object m : messages) sb.append(m);
        return sb.toString();
    }
}
