// Stand-in for the Huawei push SDK (not served by any registry): the push event kinds.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }
}
