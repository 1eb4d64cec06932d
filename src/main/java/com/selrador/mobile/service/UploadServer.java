/*
 * Hosts an UploadServerBinder and the handler that turns upload byte reports into a percent.
 * onCreate builds both through initViews and then gives the binder this service, so the binder's
 * upload task can post to mHandler. Clients reach the binder through onBind.
 */
package com.selrador.mobile.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

public class UploadServer extends Service {

    private Context mContext;
    private UploadServerBinder binder;
    public UploadServiceHandler mHandler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Sets the cancel flag shared by all binders on each bind; start() clears it before an
        // upload.
        binder.cancelled = true;
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        initViews();
        binder.setuploadServer(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the commit finished, so a later start() is no longer blocked.
        binder.isFinishCommit = true;
    }

    private void initViews() {
        if (binder == null) {
            binder = new UploadServerBinder();
        }
        if (mHandler == null) {
            mHandler = new UploadServiceHandler(binder);
        }
    }

    public void setHandlerRemoviews() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the binder weakly and does nothing once it has been collected.
     */
    static class UploadServiceHandler extends Handler {
        //   使用弱引用用来防止内存泄漏
        private final WeakReference<UploadServerBinder> socketBinder;

        private UploadServiceHandler(UploadServerBinder binder) {
            socketBinder = new WeakReference<>(binder);
        }

        @Override
        public void handleMessage(Message msg) {
            UploadServerBinder mWeakBinder = socketBinder.get();
            if (mWeakBinder == null)
                return;
            switch (msg.what) {
                case UploadServerBinder.PROGRESS_UPDATE:
                    mWeakBinder.isFinishCommit = false;
                    mWeakBinder.tempProgress += msg.arg2;
                    // Percent is bytes so far times 100 over the total, e.g. 300 of 1200 gives 25;
                    // with a total of 0 the last percent stays.
                    if (mWeakBinder.allFileSize > 0)
                        UploadServerBinder.progress = mWeakBinder.tempProgress * 100
                                / mWeakBinder.allFileSize;
                    break;
            }
        }
    }
}
