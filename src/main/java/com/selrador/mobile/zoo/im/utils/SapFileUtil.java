package com.selrador.mobile.zoo.im.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the IM: the cache folder that downloaded media are kept in by name, temporary
 * recordings, and files in the app's own external folders.
 */
public class SapFileUtil {

    public enum FileType {
        IMG,
        AUDIO,
        VIDEO,
        FILE
    }

    private static File cacheDir() {
        Context context = SpdApplication.getContext();
        if (context == null) {
            return null;
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * Path of the named file in the cache folder; "" when there is no cache folder.
     */
    public static String getCacheFilePath(String fileName) {
        File dir = cacheDir();
        return dir == null ? "" : new File(dir, fileName).getAbsolutePath();
    }

    public static boolean isCacheFileExist(String fileName) {
        String path = getCacheFilePath(fileName);
        return !path.isEmpty() && new File(path).isFile();
    }

    /**
     * A new empty file in the cache folder for the given kind; null when none can be made.
     */
    public static File getTempFile(FileType type) {
        File dir = cacheDir();
        if (dir == null) {
            return null;
        }
        try {
            switch (type) {
                case IMG:
                    return File.createTempFile("img", ".jpg", dir);
                case AUDIO:
                    return File.createTempFile("voice", ".amr", dir);
                case VIDEO:
                    return File.createTempFile("video", ".mp4", dir);
                default:
                    return File.createTempFile("file", ".tmp", dir);
            }
        } catch (IOException e) {
            LogUtils.E("Tim", "创建临时文件失败 " + e.toString());
            return null;
        }
    }

    /**
     * Whether the named file is in the app's external folder of that type (for example
     * Environment.DIRECTORY_DOWNLOADS).
     */
    public static boolean isFileExist(String fileName, String type) {
        File dir = SpdApplication.getContext().getExternalFilesDir(type);
        return dir != null && new File(dir, fileName).isFile();
    }

    /**
     * Writes the bytes to the named file in the app's external folder of that type; null when it
     * cannot be written.
     */
    public static File createFile(byte[] data, String fileName, String type) {
        File dir = SpdApplication.getContext().getExternalFilesDir(type);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            LogUtils.E("Tim", "写文件失败 " + e.toString());
            return null;
        }
    }

    /**
     * Saves the bitmap as a JPEG of that name in the cache folder and returns its path; "" when
     * there is no bitmap or it cannot be written.
     */
    public static String createFile(Bitmap bitmap, String fileName) {
        String path = getCacheFilePath(fileName);
        if (bitmap == null || path.isEmpty()) {
            return "";
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            LogUtils.E("Tim", "保存图片失败 " + e.toString());
            return "";
        }
    }

    /**
     * The file path behind a picked Uri: the path of a file Uri, or the data column of a media
     * content Uri; null when it has none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LogUtils.E("Tim", "读取文件路径失败 " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
