/*
 * Shows one progress dialog at a time and moves it by broadcasts. The constructor closes any
 * earlier dialog, shows the new one, registers a receiver for ACTION and stores itself in
 * dialogInstance. Each broadcast's progress extra sets the bar. At 100 or more, closeProgressBar
 * dismisses the dialog, unregisters the receiver and resets the shared state.
 */
package com.selrador.mobile.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 同步数据、下载新版本时的进度框: 收到 "com.selrador.mobile.MyProgressBarDialog" 广播(progress 为百分比)时更新,
 * 到 100 时关闭
 */
@SuppressWarnings("deprecation")
public class MyDownLoadDialog {
    public static final String ACTION = "com.selrador.mobile.MyProgressBarDialog";
    /** 当前进度(百分比) */
    public static int currentProgress = 0;
    public static MyDownLoadDialog dialogInstance;

    private final Context context;
    private final android.app.ProgressDialog dialog;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A missing extra keeps the current value, and values above 100 are cut to 100; e.g.
            // 120 becomes 100 and closes the dialog.
            currentProgress = Math.min(100, intent.getIntExtra("progress", currentProgress));
            dialog.setProgress(currentProgress);
            if (currentProgress >= 100) {
                closeProgressBar();
            }
        }
    };
    private boolean registered;

    /**
     * type 2 为带百分比的进度条
     */
    public MyDownLoadDialog(Context context, String title, String message, int type) {
        closeProgressBar();
        this.context = context;
        dialog = new android.app.ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setProgressStyle(type == 2 ? android.app.ProgressDialog.STYLE_HORIZONTAL : android.app.ProgressDialog.STYLE_SPINNER);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        // Registered on the given context, so closeProgressBar must run to unregister it.
        context.registerReceiver(receiver, new IntentFilter(ACTION));
        registered = true;
        dialogInstance = this;
    }

    public static void setCancelable(boolean cancelable) {
        if (dialogInstance != null) dialogInstance.dialog.setCancelable(cancelable);
    }

    /** 关闭进度框 */
    public static void closeProgressBar() {
        MyDownLoadDialog d = dialogInstance;
        if (d != null) {
            try {
                // Errors from dismiss are swallowed so the receiver is still unregistered and the
                // instance cleared.
                if (d.dialog.isShowing()) d.dialog.dismiss();
            } catch (Exception ignored) {
            }
            d.unRegirstReceiver();
            dialogInstance = null;
        }
        currentProgress = 0;
    }

    public void unRegirstReceiver() {
        // The flag makes repeated calls unregister only once.
        if (registered) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
            registered = false;
        }
    }
}
