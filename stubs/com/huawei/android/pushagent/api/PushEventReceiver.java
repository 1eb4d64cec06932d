// Stand-in for the Huawei push SDK (not served by any registry): a plain receiver that turns the
// push broadcasts it is sent (token, message, event; extras as given) into the callbacks.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

public class PushEventReceiver extends PushReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_EVENT = "com.huawei.intent.action.PUSH";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra("device_token"), extras);
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            onPushMsg(context, intent.getByteArrayExtra("msg_data"), extras);
        } else if (ACTION_EVENT.equals(intent.getAction()) && intent.getStringExtra("event") != null) {
            onEvent(context, Event.valueOf(intent.getStringExtra("event")), extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
