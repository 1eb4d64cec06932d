/*
 * Loads list-row images on background threads and keeps each one by URL in a memory map and as a
 * file in the app cache directory. While the list scrolls it calls lock; when scrolling stops it
 * calls setLoadLimit with the visible rows and then unlock. Tasks that were waiting then resume,
 * and any whose position lies outside that range end without calling back. Results reach the
 * listener on the main thread, as a drawable or as onError.
 */
package com.selrador.mobile.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.http.HttpClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 列表中的图片在后台下载; 滑动时(lock)暂停, 停下后只加载可见的行(setLoadLimit + unlock)
 */
public class SyncImageLoader {

    public interface OnImageLoadListener {
        void onImageLoad(Integer position, Drawable drawable);

        /** The image of the row at position could not be had. */
        void onError(Integer position);
    }

    /**
     * Paused tasks wait on this monitor, and unlock wakes them all.
     */
    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Drawable> cache = new HashMap<String, Drawable>();
    private boolean locked = false;
    /**
     * Until setLoadLimit is called, start 0 and end Integer.MAX_VALUE let every non-negative
     * position load.
     */
    private int start = 0;
    private int end = Integer.MAX_VALUE;

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void setLoadLimit(int start, int end) {
        // A reversed range such as 5, 2 is ignored, so the previous range stays in force.
        if (start > end) return;
        this.start = start;
        this.end = end;
    }

    public void loadImage(final Integer position, final String url, final OnImageLoadListener listener) {
        synchronized (cache) {
            // A cache hit calls the listener at once on the caller's thread, before this method
            // returns, rather than through the handler.
            if (cache.containsKey(url)) {
                listener.onImageLoad(position, cache.get(url));
                return;
            }
        }
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The wait is timed, so the flag is rechecked every 500 ms even if a notify is
                // missed; an interrupt ends the task without any callback.
                while (locked) {
                    synchronized (lock) {
                        try {
                            lock.wait(500);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                // The range is checked only after the pause. With a range of 10 to 20, a task for
                // row 3 queued during scrolling does nothing at all.
                if (position < start || position > end) return;
                // The file is named by the URL's hash in hex, so an image downloaded earlier is
                // reused without a new download even when the map is empty.
                File file = new File(SpdApplication.mContext.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
                Drawable d = null;
                if (file.exists() || HttpClient.download(file.getAbsolutePath(), url)) {
                    d = Drawable.createFromPath(file.getAbsolutePath());
                }
                final Drawable drawable = d;
                synchronized (cache) {
                    if (drawable != null) cache.put(url, drawable);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable != null) {
                            listener.onImageLoad(position, drawable);
                        } else {
                            listener.onError(position);
                        }
                    }
                });
            }
        });
    }
}
