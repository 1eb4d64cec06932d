/*
 * Handles push service broadcasts keyed by the int extra "action". For 10001, it reads the payload
 * as JSON, keeps only messages for the current user and company, and forwards them through
 * sendNotification to NotificationBroadcastReceiver. Type 100 first logs the user off; other types
 * also send a local "im-reconnect-noread" broadcast. For 10002, it stores the client id in the
 * configuration and saves it.
 */
package com.selrador.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.bean.PushMessageStructure;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;

public class PushDemoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int act = bundle.getInt("action");
        LogUtils.I("klog","push_action="+act);
        switch (act) {
        case 10001: {//推送消息到达
        	byte[] payload = bundle.getByteArray("payload");
        	if (payload != null) {
        		// new String(byte[]) uses the platform default charset to decode the payload.
        		String data = new String(payload);
        		LogUtils.I("klog","push_data:" + data);
        		PushMessageStructure pms = UtilTool.parseFromJson(data, PushMessageStructure.class);
        		// A null CompanyCode is accepted for any company; otherwise the codes are compared
        		// case-insensitively.
        		if (pms!=null&&pms.UserSign == Company.getInstance().userSign 
        				&& (pms.CompanyCode == null
        				|| pms.CompanyCode.equalsIgnoreCase(Configuration.getConfig().companyCode))) {
					switch (pms.MsgType) {
					case 100://推送的是挤下线的广播 
						UtilTool.UserLoggingOffPackage();
						sendNotification(context,pms);
						break;
					default://其他推送信息发送通知
						sendNotification(context,pms);
						// The reconnect broadcast is sent only when the application context has
						// been set.
						if(SpdApplication.mContext!=null){						
							 Intent mReconnectionSocketReadPushMsg =new Intent("im-reconnect-noread");
							 // "groupQuit" carries BaseEntity when the alert text reports removal
							 // from a group and is -1 otherwise; "groupCode" is always -1.
							 if (pms.Alert.contains("移出群")) {
								mReconnectionSocketReadPushMsg.putExtra("groupQuit", pms.BaseEntity);
							}else {								
								mReconnectionSocketReadPushMsg.putExtra("groupQuit", -1);
							}
							mReconnectionSocketReadPushMsg.putExtra("groupCode", -1);
							LocalBroadcastManager.getInstance(context).sendBroadcast(mReconnectionSocketReadPushMsg);
						}
						break;
					}
				}
        	}
        	
        	break;
        }
        case 10002:{//获取个推客户端ID事件
			String cid = bundle.getString("clientid");
			Configuration.getConfig().clientId = cid;
			Configuration.saveConfig();
			LogUtils.I("klog","cid:" + cid);
			break;
        }
		default:
			break;
    	
        }

    }

    /**
     * Sent as a broadcast limited to this app, which NotificationBroadcastReceiver handles via the
     * "intent.action.notify" action.
     */
    private  void sendNotification(Context context, PushMessageStructure  pushMessageStructure) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent("intent.action.notify");
		intent.setPackage(context.getPackageName());
		// Only the push structure is packed, so NotificationBroadcastReceiver reads null for "im"
		// from these intents.
		bundle.putSerializable("pushMessageStructure", pushMessageStructure);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}



}
