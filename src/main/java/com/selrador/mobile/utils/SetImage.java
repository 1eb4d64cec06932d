/*
 * Bundles image helpers: the constructors hand a URI to the shared ImageLoader, set up on first
 * use with a default configuration, which shows it in a view; static methods decode files, crop to
 * a circle and shrink images into a JPEG file, first by a power-of-two sample size and then by
 * exact scaling.
 */
package com.selrador.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selrador.mobile.admin.application.SpdApplication;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片的加载、解码、圆形裁剪与压缩
 */
public class SetImage {

    public SetImage() {
    }

    /** 把 uri(网址、file:// 或 drawable://)的图片显示到 imageView */
    public SetImage(ImageView imageView, String uri) {
        loader().displayImage(uri, imageView);
    }

    /**
     * cache 为 true 时图片缓存在内存与磁盘中
     */
    public SetImage(ImageView imageView, String uri, boolean cache) {
        // The options set only caching, so other display options keep the library defaults.
        loader().displayImage(uri, imageView, new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(cache).cacheOnDisk(cache).build());
    }

    private static ImageLoader loader() {
        ImageLoader loader = ImageLoader.getInstance();
        // ImageLoader must be initialised once before use, so the first caller does it here.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(SpdApplication.mContext));
        }
        return loader;
    }

    /** 同步取 uri 的图片, 失败为 null */
    public Bitmap getBitmapImageLoader(String uri) {
        try {
            // loadImageSync blocks the calling thread until the image is loaded.
            return loader().loadImageSync(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeFile(String path) {
        if (path == null) return null;
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** 裁成圆形 */
    public static Bitmap getCirlceImage(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, size, size), paint);
        // SRC_IN keeps the bitmap's pixels only where the oval was drawn, leaving the rest
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        // The source is cropped to a centred square, so a 300x200 image uses columns 50 to 250.
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return out;
    }

    /**
     * 把图片缩到长边不超过 maxSize, 以 quality 的质量存为 JPEG 到 outPath
     */
    public static void transImage(String path, String outPath, int maxSize, int quality) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= maxSize) sample *= 2;
        // New options, so inJustDecodeBounds is no longer set for the real decode.
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bmp = BitmapFactory.decodeFile(path, o);
        if (bmp != null) transImage(bmp, outPath, maxSize, quality);
    }

    public static void transImage(Bitmap bitmap, String outPath, int maxSize, int quality) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = Math.max(w, h) > maxSize ? (float) maxSize / Math.max(w, h) : 1f;
        // For 1000x750 and maxSize 800, scale is 0.8 and the copy is 800x600; an image already
        // within the limit is compressed as it is.
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true) : bitmap;
        try {
            OutputStream out = new FileOutputStream(outPath);
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
