/*
 * Turns "intent.action.notify" broadcasts into user notifications. It reads the push structure and
 * an optional "im" bean from the extras and passes both to Notifier. It catches and prints all
 * exceptions, so bad extras don't escape onReceive.
 */
package com.selrador.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrador.mobile.bean.ImMsgbean;
import com.selrador.mobile.bean.PushMessageStructure;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.utils.Notifier;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (action != null && action.equals("intent.action.notify")) {
				Bundle bundle = intent.getExtras();
				PushMessageStructure pushMessageStructure = (PushMessageStructure) bundle
						.getSerializable("pushMessageStructure");
				ImMsgbean im = (ImMsgbean) bundle.getSerializable("im");
				Configuration cfg = Configuration.getConfig();
				// A notification is shown when no configuration is loaded or a session key is
				// present.
				if (cfg == null || cfg.sessionKey != null) {
					Notifier notifier = new Notifier(context);
					notifier.notifyPush(pushMessageStructure, im);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
