// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): logging.
package com.alibaba.mobileim.channel.util;

import android.util.Log;

public class YWLog {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
}
