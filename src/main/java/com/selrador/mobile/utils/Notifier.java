/*
 * Turns a push message into a system notification. Message type 100 opens the login screen and
 * stops there. Other types take a title and text, are given sound, vibration and a blue light, and
 * get an intent whose action and extras depend on the type. Any earlier notifications are then
 * cancelled and the new one is posted under a random id.
 */
package com.selrador.mobile.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.bean.ImMsgbean;
import com.selrador.mobile.bean.PushMessageStructure;

import java.util.Random;

public class Notifier {
	/**
	 * Seeded with the current time. Each notification gets a random id, so a new post does not
	 * reuse an earlier id.
	 */
	private static final Random random = new Random(System.currentTimeMillis());
	private Context context;
	private NotificationManager notificationManager;

	public Notifier(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void notifyPush(PushMessageStructure pushMessageStructure,
			ImMsgbean im) {
		try {
			if (pushMessageStructure != null) {
				String title;
				String message;
				switch (pushMessageStructure.MsgType) {
				case 100:
					// 强制下线时跳转到登录界面
					Intent i=new Intent(context,LoginActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					return;
				case 5:
				case 4:
					String userName;
					// For types 4 and 5, the sender name from im wins over the push title. If both
					// are empty, the fixed app name is used instead.
					if (im == null)
						userName = pushMessageStructure.Title;
					else
						userName = im.UserName;
					if (!TextUtils.isEmpty(userName)) {
						title = userName;
					} else {
						title = "Example Office";
					}

					if (im != null) {
						switch (im.MediaType) {
						case 0:
							String text = im.Msg;
							break;
						default:
							break;
						}
					}
					message = pushMessageStructure.Alert;
					break;
				default:
					title = pushMessageStructure.Title;
					message = pushMessageStructure.Alert;
				}
				// -创建一个通知服务
				Notification notification = new Notification();
				// -设置顶部栏的图标
				notification.icon = R.drawable.push_spd;
				// -判断自己的通知是否显示声音和震动
				if (!pushMessageStructure.isHint) {
					notification.defaults |= Notification.DEFAULT_SOUND;
					notification.defaults |= Notification.DEFAULT_VIBRATE;
				}
				pushMessageStructure.isHint = false;
				notification.ledARGB = Color.BLUE;
				// 熄灭的时间
				notification.ledOffMS = 3000;
				// 发光的时间
				notification.ledOnMS = 3000;
				// -判断自己的通知什么时候显示灯
				notification.flags |= Notification.FLAG_SHOW_LIGHTS;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				notification.when = System.currentTimeMillis();
				
				// Text longer than 50 characters is cut to its first 50, so an 80-character alert
				// keeps characters 0 to 49.
				int maxlen=50;
				if (!TextUtils.isEmpty(message) && message.length() > maxlen)
					message=message.substring(0,maxlen);
				
				// String.valueOf turns a null title into the text "null" instead of throwing.
				notification.tickerText = new StringBuilder(String.valueOf(title)).append(" : ").append(message).toString();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				String action = "com.selrador.mobile.push.notification";
				intent.putExtra("isNotification", true);

				// Types 4 and 5, and any type not listed, keep the default action. Form-related
				// types add jumpType 1 and the form id. Types 8 and 10 add jumpType 2. Types 17
				// and 18 send a fixed id of 500 or 501.
				switch (pushMessageStructure.MsgType) {
				case 4:
				case 5:
					break;
				case 2:
				case 1:
				case 11:
				case 12:
				case 13:
				case 14:
				case 6:
					action = "com.server.push.one";
					intent.putExtra("jumpType", 1);
					bundle.putString("form_id",
							String.valueOf(pushMessageStructure.TransType));
					break;
				case 8:
				case 10:
					action = "com.server.push.one";
					intent.putExtra("jumpType", 2);
					break;
				case 17:// 审批任务提醒
				case 18:// 通知任务提醒
					action = "com.server.push.backlog.remind";
					bundle.putString("title", title);
					if (pushMessageStructure.MsgType == 17) {
						bundle.putInt("id", 500);
					} else {
						bundle.putInt("id", 501);
					}
					break;
				}

				intent.setAction(action);
				bundle.putInt("orderType", pushMessageStructure.MsgType);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PendingIntent contentIntent = PendingIntent.getActivity(
						context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setLatestEventInfo(context, title, message,
						contentIntent);
				// Clearing all earlier notifications first leaves only the newest one from this
				// app on screen.
				notificationManager.cancelAll();
				notificationManager.notify(random.nextInt(), notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
