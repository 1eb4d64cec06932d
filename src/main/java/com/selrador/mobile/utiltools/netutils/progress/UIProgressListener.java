/*
 * Moves progress callbacks onto the main thread. Each onProgress posts a Runnable to a main-looper
 * Handler, which calls onUIStart only for the first callback, onUIProgress every time, and
 * onUIFinish when done is true. Subclasses must implement onUIProgress; the other two default to
 * doing nothing.
 */
package com.selrador.mobile.utiltools.netutils.progress;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程回调的进度监听：onUIStart 一次、onUIProgress 每次、完成时 onUIFinish 一次
 */
public abstract class UIProgressListener implements ProgressListener {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isFirst = true;

    @Override
    public void onProgress(final long bytesWrite, final long contentLength, final boolean done) {
        // isFirst is read before posting because the Runnable runs later. It is never reset, so
        // one instance reports a start only once in its lifetime.
        final boolean start = isFirst;
        isFirst = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (start) {
                    onUIStart(bytesWrite, contentLength, done);
                }
                onUIProgress(bytesWrite, contentLength, done);
                if (done) {
                    onUIFinish(bytesWrite, contentLength, done);
                }
            }
        });
    }

    public abstract void onUIProgress(long bytesWrite, long contentLength, boolean done);

    public void onUIStart(long bytesWrite, long contentLength, boolean done) {
    }

    public void onUIFinish(long bytesWrite, long contentLength, boolean done) {
    }
}
