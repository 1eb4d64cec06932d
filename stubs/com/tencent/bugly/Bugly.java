// Stand-in for Tencent Bugly crash reporting (not served by any registry): a plain stand-in that records
// its settings and reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static String appId;
    private static boolean debug;

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
        Bugly.debug = isDebug;
    }
}
