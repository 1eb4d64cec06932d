// Stand-in for Tencent Bugly crash reporting as bundled with the IM SDK (not served by any registry): a
// plain stand-in that keeps the user id it is given and reports nothing.
package com.tencent.bugly.imsdk.crashreport;

public class CrashReport {
    private static String userId;

    public static synchronized void setUserId(String id) {
        userId = id;
    }
}
