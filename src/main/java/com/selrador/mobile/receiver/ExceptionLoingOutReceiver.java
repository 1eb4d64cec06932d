/*
 * Logs the user out through LoginUtils, passing false, on any broadcast it receives; the cast
 * requires the receiving context to be an Activity.
 */
package com.selrador.mobile.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrador.mobile.utils.LoginUtils;

public class ExceptionLoingOutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Activity myActivity = (Activity) context;
        LoginUtils.loginOut(myActivity,false);
    }
}
