// Stand-in for the Xiaomi push SDK (not served by any registry): no push channel here; clearing
// the notifications removes the app's own shown notifications, as the SDK's would.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

public class MiPushClient {
    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }
}
