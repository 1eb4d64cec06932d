/*
 * Writes Android log lines only while the isDebug flag is on; the flag starts from the build's
 * debug setting and setDebug can change it at runtime. The upper-case methods take a tag, the
 * named shortcuts fix the tag to one of two constants, and the two-argument forms append an object
 * rendered by toLogString. getLogAddress and getErrorLog only build strings.
 */
package com.selrador.mobile.utiltools.baseutils;

import android.util.Log;

import com.selrador.mobile.BuildConfig;

/**
 * 日志工具类，只有调试开关打开时才输出
 */
public class LogUtils {
    private static final String TAG_SOLTEREL = "Solterel";
    private static final String TAG_SAP = "SAP";

    private static boolean isDebug = BuildConfig.DEBUG;

    /**
     * 打开或关闭日志输出
     */
    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void I(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (isDebug)
            Log.i(tag, String.valueOf(msg));
    }

    public static void D(String tag, String msg) {
        if (isDebug)
            Log.d(tag, String.valueOf(msg));
    }

    public static void W(String tag, String msg) {
        if (isDebug)
            Log.w(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        if (isDebug)
            Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        E(TAG_SAP, msg);
    }

    public static void Solterel(String msg) {
        I(TAG_SOLTEREL, msg);
    }

    /**
     * 打印信息和对象（对象转为json）
     */
    public static void Solterel(String msg, Object obj) {
        // The object is converted only inside the check, so no JSON serialization happens while
        // logging is off.
        if (isDebug)
            Log.i(TAG_SOLTEREL, msg + toLogString(obj));
    }

    public static void SolterelE(String msg) {
        E(TAG_SOLTEREL, msg);
    }

    public static void SAP(String msg) {
        I(TAG_SAP, msg);
    }

    public static void SAP(String msg, Object obj) {
        if (isDebug)
            Log.i(TAG_SAP, msg + toLogString(obj));
    }

    public static void SAPE(String msg) {
        E(TAG_SAP, msg);
    }

    /**
     * 调用处的位置：类名.方法名(文件名:行号)
     */
    public static String getLogAddress() {
        StackTraceElement[] stacks = new Throwable().getStackTrace();
        if (stacks.length < 2) {
            return "";
        }
        // Index 0 is getLogAddress itself, so index 1 is its caller; the result looks like
        // "Foo.bar(Foo.java:42) " with a trailing space.
        StackTraceElement caller = stacks[1];
        return caller.getClassName() + "." + caller.getMethodName()
                + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") ";
    }

    /**
     * 组装一条错误日志：位置、错误、请求地址、数据
     */
    public static String getErrorLog(String address, String error, String url, String json) {
        StringBuilder builder = new StringBuilder();
        builder.append("位置：").append(address).append("\n");
        builder.append("错误：").append(error).append("\n");
        // The URL and data lines are left out when null, while the position and error lines are
        // always written, with a null shown as "null".
        if (url != null)
            builder.append("URL：").append(url).append("\n");
        if (json != null)
            builder.append("数据：").append(json).append("\n");
        return builder.toString();
    }

    private static String toLogString(Object obj) {
        // Null and simple values print as they are; other objects go through the null-writing Gson
        // so empty fields still show, and if serialization throws, the object's toString is used.
        if (obj == null || obj instanceof String || obj instanceof Number || obj instanceof Boolean) {
            return String.valueOf(obj);
        }
        try {
            return GsonUtils.getFillInstance().toJson(obj);
        } catch (Exception e) {
            return String.valueOf(obj);
        }
    }
}
