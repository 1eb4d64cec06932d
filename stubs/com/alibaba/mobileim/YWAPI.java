// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): sets the kit up and hands out one kit per user.
package com.alibaba.mobileim;

import android.app.Application;
import android.content.Context;

public class YWAPI {
    static Context appContext;
    static String appKey;

    public static void init(Application application, String key) {
        appContext = application;
        appKey = key;
    }

    public static YWIMKit getIMKitInstance(String userId, String key) {
        return YWLocalHub.kit(userId, key);
    }
}
