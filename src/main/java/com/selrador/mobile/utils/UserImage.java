/*
 * Shows avatars and server images through the shared Universal Image Loader, which is given the
 * default configuration on first use. Avatars are keyed by the URL UtilTool builds from a user
 * sign. Because of that, setBitmap and clearUserImage act on the same cache entries that
 * setUserImage and the synchronous getUserImage read.
 */
package com.selrador.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

/**
 * 用户头像与系统图片
 */
public class UserImage {

    /**
     * Every entry point goes through this method, so it does not matter which one runs first;
     * initialization uses the application context.
     */
    private static ImageLoader loader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    /** 显示用户的头像 */
    public static void setUserImage(ImageView imageView, int userSign) {
        // The header display options are created lazily, before the first avatar load.
        if (UtilTool.getImageloaderOptions() == null) UtilTool.initImageLoaderForHeader();
        loader(imageView.getContext()).displayImage(UtilTool.getImageUrl(userSign), imageView, UtilTool.getImageloaderOptions());
    }

    /** 显示用户的头像 */
    public static void getUserImage(ImageView imageView, int userSign) {
        setUserImage(imageView, userSign);
    }

    /** 显示系统图片(公司图标、模块图标等): 编号 index */
    public static void getUrlImages(ImageView imageView, String index, ReqParam cfg) {
        getUrlImagesDiy(imageView.getContext(), imageView, index, cfg);
    }

    public static void getUrlImagesDiy(Context context, ImageView imageView, String index, ReqParam cfg) {
        Configuration c = Configuration.getConfig();
        // The path joins the command prefix with the session key, then the index, then a token
        // HttpClient derives from cfg and index, separated by slashes; it then goes through
        // HttpClient.toServer before loading.
        String url = cfg.cmd + c.sessionKey + "/" + index + "/" + HttpClient.createToken(cfg, index);
        loader(context).displayImage(HttpClient.toServer(url), imageView);
    }

    /** 清掉缓存的头像 */
    public static void clearUserImage() {
        ImageLoader loader = loader(SpdApplication.mContext);
        loader.clearMemoryCache();
        loader.clearDiskCache();
        // Also empties the set of already displayed images kept by UtilTool's first-display
        // listener.
        UtilTool.AnimateFirstDisplayListener.displayedImages.clear();
    }

    /** 把 bm 存为 userSign 的头像(磁盘缓存), 内存里的旧头像作废 */
    public static void setBitmap(Bitmap bm, int userSign) {
        if (bm == null) return;
        ImageLoader loader = loader(SpdApplication.mContext);
        String url = UtilTool.getImageUrl(userSign);
        // The memory copy is dropped first, so the next display reads the new bitmap from the disk
        // cache instead of showing the old one.
        MemoryCacheUtils.removeFromCache(url, loader.getMemoryCache());
        try {
            loader.getDiskCache().save(url, bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 用户的头像图片 (loaded now, or taken from the cache) */
    public static Bitmap getUserImage(int userSign) {
        if (UtilTool.getImageloaderOptions() == null) UtilTool.initImageLoaderForHeader();
        // loadImageSync blocks until the image is loaded, so this must run off the main thread.
        return loader(SpdApplication.mContext).loadImageSync(UtilTool.getImageUrl(userSign), UtilTool.getImageloaderOptions());
    }
}
