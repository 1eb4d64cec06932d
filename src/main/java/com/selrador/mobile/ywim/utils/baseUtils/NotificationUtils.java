/*
 * Builds and posts one app notification whose click target depends on whether the app currently
 * owns a running task. The constructor only stores a context. init fetches the NotificationManager
 * and creates a reusable builder, and each show method calls init itself when the builder is still
 * null. The show methods set the title and text and apply sound and vibration, taken either from
 * Company settings through setInit or from explicit flags. They then choose an intent and post
 * under the fixed id 100, so each new notification replaces the previous one. Sound and vibration
 * settings stay on the shared builder until they are changed again.
 */
package com.selrador.mobile.ywim.utils.baseUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.data.Company;

public class NotificationUtils {


    /**
     * Null until init runs, so clearNotify and clearAllNotify need init or a show method to have
     * run first.
     */
    public NotificationManager mNotificationManager;
    /**
     * One builder is reused for every notification, so settings from one post carry into the next
     * unless overwritten.
     */
    NotificationCompat.Builder mBuilder;
    // Notification表示id
    int notifyId = 100;

    /**
     * Used for the system service, the builder and the PendingIntents.
     */
    Context context;
    public NotificationUtils(Context context){
        this.context = context;
    }

    /**
     * The manager must exist before anything is posted. initNotify also calls setInit, which reads
     * the Company settings.
     */
    public void init()  {
        initNotificationService();
        initNotify();
    }

    /**
     * 获取服务
     */
    private void initNotificationService() {
        mNotificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    /**
     * 对notification进行初始化
     */
    private void initNotify() {
        mBuilder = new NotificationCompat.Builder(context);
        // The empty title, text and ticker, and this content intent, are replaced by the show
        // methods before anything is posted.
        mBuilder.setContentTitle("")
                .setContentText("")
                .setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL))
                .setTicker("")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(R.drawable.icon_spd3);
        setInit();
    }


    /**
     * Shows a notification using the Company sound, vibration and night settings. If the app owns
     * a running task, a click opens skipclass with a long TribeId extra; otherwise it opens the
     * app's launch activity with no extra.
     */
    public  void showIntentActivityNotify(Context context,Class skipclass,String notificationContext,long tribeid){
        if(mBuilder == null){
            init();
        }
        mBuilder.setAutoCancel(true)
                .setContentTitle("100%目标")
                .setContentText(notificationContext);
        // Reapplies sound, vibration and night silence, undoing any explicit flags set by a
        // previous call to the Diy variants.
        setInit();
                Intent resultIntent;
                // The running check uses the application context, not the context argument.
                if(AppGlobalUtils.appIsRunning(SpdApplication.mContext)){
                    resultIntent = new Intent(context, skipclass);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    resultIntent.putExtra("TribeId", tribeid);
                }else{ //当前应用未处于前台，直接跳主页
                    resultIntent =   SpdApplication.mContext.getPackageManager()
                            .getLaunchIntentForPackage(SpdApplication.mContext.getPackageName());

                }
                // setFlags replaces the flags instead of adding to them, so this intent carries
                // only FLAG_ACTIVITY_SINGLE_TOP.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 with FLAG_UPDATE_CURRENT makes every post share one
                // PendingIntent, whose extras (such as TribeId) are replaced by the latest ones.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(resultPendingIntent);
        // Reusing id 100 replaces any notification already shown.
        mNotificationManager.notify(notifyId, mBuilder.build());

    }

    /**
     * Same flow as the long-id version, except sound and vibration come from the arguments.
     * Company settings and night silence are not applied.
     */
    public  void showDiyIntentActivityNotify(Context context,Class skipclass,String notificationContext,long tribeid,boolean isSound,boolean isVibrator){
        if(mBuilder == null){
            init();
        }
        mBuilder.setAutoCancel(true)
                .setContentTitle("100%目标")
                .setContentText(notificationContext);
        setSound(isSound);
        setVibrator(isVibrator);
        Intent resultIntent;
        if(AppGlobalUtils.appIsRunning(SpdApplication.mContext)){
            resultIntent = new Intent(context, skipclass);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.putExtra("TribeId", tribeid);
        }else{ //当前应用未处于前台，直接跳主页
            resultIntent =   SpdApplication.mContext.getPackageManager()
                    .getLaunchIntentForPackage(SpdApplication.mContext.getPackageName());

        }
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(notifyId, mBuilder.build());

    }


    /**
     * String-id overload, so the TribeId extra is a String, and the receiving activity must read
     * it as a string rather than a long.
     */
    public  void showIntentActivityNotify(Context context,Class skipclass,String notificationContext,String tribeid){
        if(mBuilder == null){
            init();
        }
        mBuilder.setAutoCancel(true)
                .setContentTitle("100%目标")
                .setContentText(notificationContext);
        setInit();
        Intent resultIntent;
        if(AppGlobalUtils.appIsRunning(SpdApplication.mContext)){
            resultIntent = new Intent(context, skipclass);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.putExtra("TribeId", tribeid);
        }else{ //当前应用未处于前台，直接跳主页
            resultIntent =   SpdApplication.mContext.getPackageManager()
                    .getLaunchIntentForPackage(SpdApplication.mContext.getPackageName());

        }
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(notifyId, mBuilder.build());

    }

    /**
     * String-id overload with sound and vibration taken from the arguments.
     */
    public  void showDiyIntentActivityNotify(Context context,Class skipclass,String notificationContext,String tribeid,boolean isSound,boolean isVibrator){
        if(mBuilder == null){
            init();
        }
        mBuilder.setAutoCancel(true)
                .setContentTitle("100%目标")
                .setContentText(notificationContext);
        setSound(isSound);
        setVibrator(isVibrator);
        Intent resultIntent;
        if(AppGlobalUtils.appIsRunning(SpdApplication.mContext)){
            resultIntent = new Intent(context, skipclass);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.putExtra("TribeId", tribeid);
        }else{ //当前应用未处于前台，直接跳主页
            resultIntent =   SpdApplication.mContext.getPackageManager()
                    .getLaunchIntentForPackage(SpdApplication.mContext.getPackageName());

        }
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(notifyId, mBuilder.build());

    }


    /**
     * 设置声音
     */
    public void setSound(boolean isSound) {
        // Builds an android.resource URI from the package name and a fixed numeric resource id;
        // false removes the sound.
        if(isSound)
            mBuilder.setSound(Uri.parse("android.resource://"
                    + SpdApplication.mContext.getPackageName() +"/2131099652"));
        else
            mBuilder.setSound(null);
    }
    /**
     * 设置震动
     */
    public void setVibrator(boolean isVibrator) {
        // Turning vibration on replaces all builder defaults with DEFAULT_VIBRATE alone. Turning
        // it off only clears the vibration pattern and leaves the defaults as they were.
        if(isVibrator)
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        else
            mBuilder.setVibrate(null);
    }

    public void setQuite(){
        // Clears defaults, vibration pattern and sound, overriding whatever setVibrator and
        // setSound applied just before.
        mBuilder.setDefaults(0);
        mBuilder.setVibrate(null);
        mBuilder.setSound(null);
    }
    /**
     * 设置默认
     */
    public void setInit() {
        // A Company value of 1 means on, and any other value means off. NightNotPush equal to 1
        // silences every notification, since the time of day is never checked.
        setVibrator(Company.getInstance().Vibration == 1);
        setSound(Company.getInstance().Voice == 1);
        //夜间消息不打扰
        if(Company.getInstance().NightNotPush == 1){
            setQuite();
        }
    }


    /**
     * 获得默认的 PendingIntent
     *
     * @param flags 参考 {Notification.FLAG_ONGOING_EVENT} 等类似的常量
     */
    public PendingIntent getDefalutIntent(int flags) {
        // Wraps an empty intent with request code 1, so it stays separate from the request code 0
        // PendingIntent used by the show methods.
        return PendingIntent.getActivity(context, 1,
                new Intent(), flags);
    }

    public void clearNotify(int notifyId) {
        // Requires mNotificationManager to have been set by init.
        mNotificationManager.cancel(notifyId);
    }

    public void clearAllNotify() {
        mNotificationManager.cancelAll();
    }
}
