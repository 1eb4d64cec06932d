/*
 * Receives push agent callbacks and feeds the device token to the IM SDK. When a token arrives, it
 * is registered with TIMManager as the offline push token, paired with a numeric certificate ID
 * read from a string resource. Incoming pass-through payloads are only logged. Notification events
 * either cancel the tapped notification or log plugin report results. The callbacks share no state
 * besides the log tag, and onEvent passes each event on to the superclass after its own handling.
 */
package com.selrador.mobile.zoo.im.sapreceiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;

/**
 * 华为推送
 */
public class HwPushMessageReceiver extends PushEventReceiver {

    private final String TAG = "HwPushMessageReceiver";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // extras is read without a null check, so this needs the agent to supply a bundle.
        String belongId = extras.getString("belongId");
        String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        LogUtils.I(TAG,content);
        //上传华为证书
        try {
            String huaWeiPushCertificate = context.getString(R.string.huaWeiPushCertificate);
            // Long.valueOf throws NumberFormatException when the resource is not a decimal number;
            // the catch below turns that into a log line, and the token is then not registered.
            TIMOfflinePushToken param = new TIMOfflinePushToken(Long.valueOf(huaWeiPushCertificate), token);
            // The upload is asynchronous and its outcome arrives through this callback, so the
            // surrounding catch only covers failures raised while building or sending the request.
            TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.I(TAG,"上报华为证书错误代码: " + code + " 错误描述 ：" + desc);
                }

                @Override
                public void onSuccess() {
                    LogUtils.I(TAG,"上报华为证书成功");
                }
            });
        }catch (Exception e){
            LogUtils.I(TAG,"上报华为证书失败");
        }

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // Decoding with a named charset can throw the checked UnsupportedEncodingException,
            // which is why this sits in a try.
            String content = "收到一条Push消息： " + new String(msg, "UTF-8");
            LogUtils.I(TAG,content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        // Opening a notification and clicking one of its buttons are handled alike.
        if(PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            // 0 is the default when the bundle has no pushNotifyId, and is treated as no
            // notification to cancel.
            if (0 != notifyId) {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            }
            String content = "收到通知附加消息： " + extras.getString("pushMsg");
            LogUtils.I(TAG,content);
        }
        else if (PushReceiver.Event.PLUGINRSP.equals(event)) {
            // Local codes for reportType. Any other value, including the -1 default, leaves
            // eventType empty so only the boolean is logged; reportType 2 with success logs "TAG
            // clickReport result :true".
            final int LBS_RESULT = 1;
            final int TAG_RESULT = 2;

            int reportType = extras.getInt("reportType", -1);
            boolean isSuccess = extras.getBoolean("isReportSuccess", false);
            String eventType = "";
            if (LBS_RESULT == reportType) {
                eventType = "LBS clickReport result :";
            }
            else if (TAG_RESULT == reportType) {
                eventType = "TAG clickReport result :";
            }
            LogUtils.I(TAG,eventType + isSuccess);
        }

        // Runs after the handling above, also for event types not matched there.
        super.onEvent(context, event, extras);
    }

}
