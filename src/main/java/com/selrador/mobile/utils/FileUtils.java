/*
 * Static file helpers: name extraction from a path, download URLs built on the company's
 * DownLoadUrl and passed through HttpClient.toServer, readable sizes and type icons from other
 * utilities, and local deletion.
 */
package com.selrador.mobile.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;

import java.io.File;

/**
 * 文件名、大小、类型图标与下载地址
 */
public class FileUtils {

    /** 路径中的文件名 */
    public static String getFileName(String path) {
        if (path == null) return "";
        // Either separator counts, so a\b/c.txt gives c.txt, and a path ending in a separator
        // gives an empty name.
        int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return i >= 0 ? path.substring(i + 1) : path;
    }

    /** 服务器上文件的下载地址(在应用的服务器上) */
    public static String getDownLoadUrl(String fileName) {
        if (fileName == null) fileName = "";
        if (fileName.startsWith("http://") || fileName.startsWith("https://")) return HttpClient.toServer(fileName);
        String base = Company.getInstance().DownLoadUrl;
        if (TextUtils.isEmpty(base)) return HttpClient.toServer(fileName);
        // A slash is added only when neither side has one at the join, so base x and name y.pdf
        // give x/y.pdf.
        if (!base.endsWith("/") && !fileName.startsWith("/")) base = base + "/";
        return HttpClient.toServer(base + fileName);
    }

    /** 文件大小(字节)的可读写法 */
    public static String convertStorage(int size) {
        return com.selrador.mobile.utiltools.ioutils.FileUtils.convertStorage(size);
    }

    /** 按扩展名取文件类型图标 */
    public static Bitmap getCategoryFromPath(String path) {
        return FileFormatUtil.get().getCategoryFromPath(SpdApplication.mContext, path == null ? "" : path);
    }

    /** 按文件名显示文件类型图标 */
    public static void getFileBitmap(String fileName, ImageView imageView) {
        imageView.setImageBitmap(getCategoryFromPath(fileName));
    }

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        // Returns false for a missing file as well as for a failed delete.
        return file.exists() && file.delete();
    }
}
