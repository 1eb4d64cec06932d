// Stand-in for the Getui push SDK (not served by any registry): no push channel here; keeps
// whether push is switched on.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public void stopService(Context context) {
        pushOn = false;
    }
}
